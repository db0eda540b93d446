/*
 * Registers a user. doInBackground adds fixed client fields to the caller's map, sends it, and
 * decides success or failure there, recording the outcome in state and lastError. onPostExecute
 * only reads that state and forwards either the server's returnMsg or lastError to the callback,
 * so those two fields carry the outcome from the background step to the callback.
 */
package com.pelnoro.bjcp.task;

import java.io.IOException;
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
import com.pelnoro.nsfwlib.api.ApiClient;
import com.pelnoro.nsfwlib.task.BaseTask;

public final class RegisterTask extends BaseTask {

    /**
     * Set only when state is switched to FAILD_STATE; it holds the error kind that onPostExecute
     * passes to onFailure.
     */
    private BusinessException lastError;

    public RegisterTask(TaskCallback listener) {
        super(-1, listener);
    }

    @SuppressWarnings("rawtypes")
    @Override
    protected final Object doInBackground(Object... args) {
        super.doInBackground(args);
        Map<String, String> params = (Map<String, String>) args[0];
        // These entries go into the caller's own map, so that map must be mutable and still
        // contains them afterwards. Any existing drive or platform values are overwritten.
        params.put("drive", "android");
        params.put("platform", "bjnf");
        String result = null;
        try {
            String response = register(params);
            JSONObject jsonObj = new JSONObject(response);
            int returnCode = jsonObj.getInt("returnCode");
            // returnMsg is read before the code is checked, so a 200 reply without it is reported
            // as DataParseException.
            String returnMsg = jsonObj.getString("returnMsg");
            if (returnCode == 200) {
                result = returnMsg;
            } else {
                lastError = new BusinessException(returnMsg);
                state = TaskState.FAILD_STATE;
            }
        } catch (ClientProtocolException e) {
            lastError = new FailureResult();
            state = TaskState.FAILD_STATE;
            e.printStackTrace();
        } catch (IOException e) {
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
        // Null on every failure path; the real outcome is held in state and lastError.
        return result;
    }

    @Override
    protected final void onPostExecute(Object resultObject) {
        String result = (String) resultObject;
        super.onPostExecute(result);
        // The branch depends on the state set during doInBackground, not on whether result is
        // null.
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

    /**
     * 发送注册请求
     */
    private String register(Map<String, String> params)
            throws ClientProtocolException, IOException {
        String url = "mainActionPhone_userRegistration.do";
        return ApiClient.request(url, params, "utf-8");
    }
}
