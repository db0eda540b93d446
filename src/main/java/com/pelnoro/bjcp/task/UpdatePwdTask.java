/*
 * Sends a password change request and classifies the reply in the background. Failures are
 * recorded in state and lastError for onPostExecute to report. A 300 code, other non-200 codes,
 * request errors, parse errors and any remaining exception each map to their own error kind, and
 * success forwards the reply text.
 */
package com.pelnoro.bjcp.task;

import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.task.TaskCallback;
import wyp.library.task.TaskState;

import com.pelnoro.nsfwlib.exception.BusinessException;
import com.pelnoro.nsfwlib.exception.DataParseException;
import com.pelnoro.nsfwlib.exception.FailureResult;
import com.pelnoro.nsfwlib.exception.NetworkException;
import com.pelnoro.nsfwlib.exception.LoginRequiredException;
import com.pelnoro.nsfwlib.api.ApiClient;
import com.pelnoro.nsfwlib.task.BaseTask;

public final class UpdatePwdTask extends BaseTask {

    /**
     * Set only when state is switched to FAILD_STATE; it holds the error kind that onPostExecute
     * passes to onFailure.
     */
    private BusinessException lastError;

    public UpdatePwdTask(TaskCallback listener) {
        super(-1, listener);
    }

    @SuppressWarnings("rawtypes")
    @Override
    protected final Object doInBackground(Object... params) {
        super.doInBackground(params);
        Map<String, String> paramMap = (Map<String, String>) params[0];
        String result = null;
        try {
            // result keeps the raw reply text even when the code then marks the task failed.
            // onPostExecute ignores it in that case.
            result = ApiClient.request("mainActionPhone_updatePwd.do",
                    paramMap, "utf-8");
            JSONObject jsonObj = new JSONObject(result);
            int returnCode;
            returnCode = jsonObj.getInt("returnCode");
            // Code 300 is reported as LoginRequiredException without returnMsg. Any other non-200 code
            // carries returnMsg in a BusinessException.
            if (returnCode == 300) {
                lastError = new LoginRequiredException();
                state = TaskState.FAILD_STATE;
            } else if (returnCode != 200) {
                lastError = new BusinessException(jsonObj.getString("returnMsg"));
                state = TaskState.FAILD_STATE;
            }
        } catch (ClientProtocolException e) {
            lastError = new FailureResult();
            state = TaskState.FAILD_STATE;
            e.printStackTrace();
        } catch (JSONException e) {
            lastError = new DataParseException();
            state = TaskState.FAILD_STATE;
            e.printStackTrace();
        } catch (Exception e) {
            lastError = new NetworkException();
            state = TaskState.FAILD_STATE;
            e.printStackTrace();
        }

        // On success the payload is the whole reply text, not returnMsg, so a 200 reply needs no
        // returnMsg.
        return result;
    }

    @Override
    protected final void onPostExecute(Object resultObject) {
        String result = (String) resultObject;
        super.onPostExecute(result);
        // The failure check relies only on the state written in doInBackground.
        if (state == TaskState.FAILD_STATE) {
            if (callback != null) {
                callback.onFailure(taskId, lastError);
            }
        } else {
            if (callback != null) {
                callback.onSuccess(taskId, result);
            }
        }
    }
}
