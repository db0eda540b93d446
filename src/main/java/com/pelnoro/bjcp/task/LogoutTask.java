/*
 * Sends a logout request with no fields of its own and checks the returnCode. Failures are
 * recorded in error and state in the background. onPostExecute reads state and calls onFailure
 * with error or onSuccess with the null result. A non-200 returnCode becomes a BusinessException
 * with returnMsg.
 */
package com.pelnoro.bjcp.task;

import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONObject;

import com.pelnoro.nsfwlib.exception.BusinessException;
import com.pelnoro.nsfwlib.exception.FailureResult;
import com.pelnoro.nsfwlib.exception.GeneralException;
import com.pelnoro.nsfwlib.api.ApiClient;
import com.pelnoro.nsfwlib.task.BaseTask;

import wyp.library.task.TaskCallback;
import wyp.library.task.TaskState;

/**
 * 注销登录
 * 
 */
public final class LogoutTask extends BaseTask {

    private BusinessException error;

    public LogoutTask(TaskCallback listener) {
        super(1002, listener);
    }

    @SuppressWarnings({ "rawtypes" })
    private Void logout(Void... params) {
        // The params go only to the base class; the request does not use them.
        super.doInBackground(params);
        // The map stays empty, so the request carries no fields of its own.
        HashMap hashParams = new HashMap();

        try {
            String rep = ApiClient.request("mainActionPhone_loginout.do",
                    hashParams, "utf-8");
            JSONObject json = new JSONObject(rep);

            int returnCode = json
                    .getInt("returnCode");

            if (returnCode != 200) {
                error = new BusinessException(
                        json.getString("returnMsg"));
                state = TaskState.FAILD_STATE;
                // Both this return and the final one give null, so the outcome is carried only by
                // state and error.
                return null;
            }
        } catch (ClientProtocolException e) {
            error = new FailureResult();
            state = TaskState.FAILD_STATE;
            e.printStackTrace();
        } catch (Exception e) {
            // IOException and JSON errors reach this catch and are reported as GeneralException.
            error = new GeneralException();
            state = TaskState.FAILD_STATE;
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return logout((Void[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // state was set in logout; it stays unset when the reply had code 200.
        if (state == TaskState.FAILD_STATE) {
            if (callback != null) {
                callback.onFailure(taskId, error);
            }
        } else {
            if (callback != null) {
                // 注销成功
                callback.onSuccess(taskId, result);
            }
        }
    }
}
