/*
 * Sends the caller's parameter map to the yyfw_two endpoint in the background and reports only
 * whether the server accepted it. loadAppointmentTwo returns the reply text or a FailureResult.
 * onPostExecute checks returnCode and calls onSuccess with a null payload on 200, or onFailure
 * otherwise.
 */
package com.pelnoro.bjcp.task;

import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.task.TaskCallback;

import com.pelnoro.nsfwlib.api.ApiClient;
import com.pelnoro.nsfwlib.exception.BusinessException;
import com.pelnoro.nsfwlib.exception.DataParseException;
import com.pelnoro.nsfwlib.exception.FailureResult;
import com.pelnoro.nsfwlib.exception.NetworkException;
import com.pelnoro.nsfwlib.task.BaseTask;

public final class AppointmentTwoTask extends BaseTask {

    public AppointmentTwoTask(TaskCallback listener) {
        super(2, listener);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        super.doInBackground(params);
        return loadAppointmentTwo((Map<String, String>[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Request failures arrive as FailureResult, which is a BusinessException, and are passed
        // on as they are.
        if (result instanceof BusinessException) {
            if (callback != null) {
                callback.onFailure(taskId, result);
            }
        } else {
            String resultStr = (String) result;
            try {
                JSONObject jsonObj = new JSONObject(resultStr);
                int returnCode = jsonObj.getInt("returnCode");
                // Only the code is read on success, so the other fields of the body are ignored. A
                // non-200 reply without returnMsg throws and is reported as DataParseException.
                if (returnCode != 200) {
                    if (callback != null) {
                        callback.onFailure(taskId,
                                new BusinessException(jsonObj.getString("returnMsg")));
                    }
                    return;
                }
            } catch (JSONException e) {
                if (callback != null) {
                    callback.onFailure(taskId, new DataParseException());
                }
                e.printStackTrace();
                return;
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(taskId, new NetworkException());
                }
                e.printStackTrace();
                return;
            }
            if (callback != null) {
                // Success carries no data, so callers get null as the payload.
                callback.onSuccess(taskId, null);
            }
        }
    }

    /**
     * Only params[0] is sent, and every exception from the request becomes a FailureResult.
     */
    private Object loadAppointmentTwo(Map<String, String>... params) {
        Object result;
        try {
            result = ApiClient.request(
                    "nsfwPhone/mainActionPhone_yyfw_two.do",
                    params[0], "utf-8");
        } catch (ClientProtocolException e) {
            result = new FailureResult();
        } catch (Exception e) {
            result = new FailureResult();
        }

        return result;
    }
}
