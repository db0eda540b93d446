/*
 * A background task that sends a course application with the caller's parameter map and hands back
 * the server's returnMsg. applyCourse runs from doInBackground and records any failure in error
 * and state. onPostExecute then reads state to choose between onFailure with error and onSuccess
 * with the message. A returnCode of 200 yields returnMsg. Any other code yields a
 * BusinessException that carries returnMsg.
 */
package com.pelnoro.bjcp.task;

import java.io.IOException;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONObject;

import com.pelnoro.nsfwlib.api.ApiClient;
import com.pelnoro.nsfwlib.exception.BusinessException;
import com.pelnoro.nsfwlib.exception.FailureResult;
import com.pelnoro.nsfwlib.exception.GeneralException;
import com.pelnoro.nsfwlib.task.BaseTask;

import wyp.library.task.TaskCallback;
import wyp.library.task.TaskState;

public final class CourseApplyTask extends BaseTask {
	/**
	 * Set by applyCourse and read later by onPostExecute.
	 */
	private BusinessException error;
	private TaskCallback listener;
	
	public CourseApplyTask(TaskCallback listener) {
		super(100002, listener);
		
		this.listener = listener;
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private String applyCourse(HashMap... params) {
		super.doInBackground(params);
		// Only the first map is used; an empty params array throws here, outside the try.
		HashMap hashParams = params[0];
		String rep = null,result = null;
		try {
			rep = ApiClient.request("ggfw/ggfw_course_apply.do", hashParams, "utf-8");
			JSONObject json = new JSONObject(rep);

			int returnCode = json.getInt("returnCode");

			if (returnCode == 200) {
				result = json.getString("returnMsg");
			} else {
				if (listener != null) {
					error = new BusinessException(json.getString("returnMsg"));
					state = TaskState.FAILD_STATE;
				}
			}
		} catch(ClientProtocolException e) {
			error = new FailureResult();
			state = TaskState.FAILD_STATE;
			e.printStackTrace();
		} catch (IOException e) {
			error = new FailureResult();
			state = TaskState.FAILD_STATE;
			e.printStackTrace();
		} catch (Exception e) {
			// a response that failed to parse is still handed on
			result = rep;
			error = new GeneralException();
			state = TaskState.FAILD_STATE;
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		return applyCourse((HashMap[])params);
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		// The outcome depends on state, not on result: a parse failure still returns the raw
		// reply, yet onFailure is the path taken.
		if (state == TaskState.FAILD_STATE) {
			if (callback != null) 
				callback.onFailure(taskId, error);
		} else {
			if (callback != null)
				callback.onSuccess(taskId, result);
		}
	}
}
