/*
 * Submits questionnaire answers by serialising the caller's string map into one JSON object and
 * sending it as the single parameter jsonString. doInBackground performs the request itself and
 * returns the reply text or a FailureResult. onPostExecute reports success with a null payload on
 * returnCode 200, or a failure otherwise.
 */
package com.pelnoro.bjcp.task;


import java.io.IOException;
import java.util.HashMap;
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

public final class QuestionnaireConfirmTask extends BaseTask {

    public QuestionnaireConfirmTask(TaskCallback listener) {
        super(-1, listener);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    protected final Object doInBackground(Object... params) {
        // Only params[0] is read, and its entries become the JSON fields. For example {q1=A, q2=B}
        // is sent as jsonString holding {"q1":"A","q2":"B"}.
        Map<String, String> paramsToSend = (Map<String, String>) params[0];
        JSONObject jsonObject = new JSONObject(paramsToSend);
        // The raw HashMap lets the JSONObject itself be stored as a value, which a Map<String,
        // String> would not accept.
        Map linkedParams = new HashMap();
        linkedParams.put("jsonString", jsonObject);
        Object result = null;
        try {
            result = ApiClient.request(
                    "nsfwPhone/mainActionPhone_questionnaire_confirm.do", linkedParams,
                    "utf-8");
            return result;
        } catch (ClientProtocolException e) {
            // Both transport errors become FailureResult, which onPostExecute sees as a
            // BusinessException.
            result = new FailureResult();
        } catch (IOException e) {
            result = new FailureResult();
        }
        return result;
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (result instanceof BusinessException) {
            if (callback != null) {
                callback.onFailure(taskId, result);
            }
        } else {
            try {
                // The reply is parsed a second time only on the failure path below, to read
                // returnMsg.
                int returnCode = new JSONObject((String) result).getInt("returnCode");
                if (returnCode != 200) {
                    if (callback != null) {
                        callback.onFailure(taskId,
                                new BusinessException(new JSONObject((String) result)
                                        .getString("returnMsg")));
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
            callback.onSuccess(taskId, null);
        }
    }
}
