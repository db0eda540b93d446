/*
 * Sends a course mark request built from the caller's map and reports the server's returnMsg as
 * the success payload. doInBackground passes the maps to requestCourseMark, which sends params[0].
 * onPostExecute maps a FailureResult, a non-200 reply, bad JSON or any other exception to
 * onFailure.
 */
package com.pelnoro.bjcp.task;

import java.io.IOException;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.task.TaskCallback;

import com.pelnoro.nsfwlib.api.ApiClient;
import com.pelnoro.nsfwlib.exception.FailureResult;
import com.pelnoro.nsfwlib.exception.BusinessException;
import com.pelnoro.nsfwlib.exception.DataParseException;
import com.pelnoro.nsfwlib.exception.NetworkException;
import com.pelnoro.nsfwlib.task.BaseTask;

public final class CourseMarkTask extends BaseTask {

    public CourseMarkTask(TaskCallback listener) {
        super(1001, listener);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return requestCourseMark((HashMap<String, String>[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (result instanceof BusinessException) {
            if (callback != null) {
                callback.onFailure(taskId, result);
            }
            // Returning early keeps the JSON parsing below from running on an error object.
            return;
        }
        try {
            JSONObject jsonObj = new JSONObject((String) result);
            int returnCode = jsonObj.getInt("returnCode");
            if (returnCode == 200) {
                // On 200 the success payload is returnMsg itself. A reply without that key
                // therefore fails as DataParseException even though the server accepted the mark.
                String returnMsg = jsonObj.getString("returnMsg");
                callback.onSuccess(taskId, returnMsg);
            } else {
                if (callback != null) {
                    callback.onFailure(taskId,
                            new BusinessException(jsonObj.getString("returnMsg")));

                }
            }
        } catch (JSONException e) {
            if (callback != null) {
                callback.onFailure(taskId, new DataParseException());
            }
            e.printStackTrace();
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure(taskId, new NetworkException());
            }
            e.printStackTrace();
        }

    }

    /**
     * Transport errors become FailureResult; other exceptions are not caught here.
     */
    private static Object requestCourseMark(HashMap<String, String>... params) {
        Object result = null;
        try {
            result = ApiClient.request("ggfw/ggfw_course_mark.do", params[0], "utf-8");
        } catch (ClientProtocolException e) {
            result = new FailureResult();
        } catch (IOException e) {
            result = new FailureResult();
        }

        return result;
    }
}
