/*
 * Posts the first parameter map to an endpoint path given at construction and reports the outcome.
 * doInBackground returns the reply string, or a FailureResult when a ClientProtocolException or
 * IOException is thrown. onPostExecute passes a BusinessException result to onFailure unchanged. A
 * returnCode of 200 gives returnMsg to onSuccess. Any other code sends a BusinessException with
 * returnMsg to onFailure. JSON errors are reported as DataParseException and other errors as
 * GeneralException.
 */
package com.pelnoro.bjcp.task;

import java.io.IOException;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

import com.pelnoro.nsfwlib.api.ApiClient;
import com.pelnoro.nsfwlib.exception.BusinessException;
import com.pelnoro.nsfwlib.exception.DataParseException;
import com.pelnoro.nsfwlib.exception.FailureResult;
import com.pelnoro.nsfwlib.exception.GeneralException;
import com.pelnoro.nsfwlib.task.BaseTask;

import wyp.library.task.TaskCallback;

public final class UrlPostTask extends BaseTask {

    /**
     * A path passed straight to ApiClient.request, the same way the other tasks pass their
     * endpoint names.
     */
    private String url;

    public UrlPostTask(String url,
            TaskCallback listener) {
        super(-1, listener);
        this.url = url;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        Object result = null;
        try {
            // params[0] must be a HashMap; an empty array or another type throws, and neither
            // catch below handles that.
            result = ApiClient.request(url, (HashMap) params[0], "utf-8");
        } catch (ClientProtocolException e) {
            result = new FailureResult();
        } catch (IOException e) {
            result = new FailureResult();
        }
        return result;
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (result instanceof BusinessException) {
            if (callback != null) {
                callback.onFailure(taskId, result);
            }
        } else {
            try {
                JSONObject jo = new JSONObject((String) result);
                int returnCode = jo.getInt("returnCode");
                if (returnCode == 200) {
                    // 成功
                    String returnMsg = jo.getString("returnMsg");
                    // The message string itself is the success result.
                    callback.onSuccess(taskId, returnMsg);
                } else {
                    if (callback != null) {
                        callback.onFailure(taskId, new BusinessException(jo.getString("returnMsg")));
                    }
                }
            } catch (JSONException e) {
                if (callback != null) {
                    // Malformed JSON is reported as DataParseException, while other errors, such
                    // as a ClassCastException from the cast, are reported as GeneralException.
                    callback.onFailure(taskId, new DataParseException());
                }
                e.printStackTrace();
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(taskId, new GeneralException());
                }
                e.printStackTrace();
            }
        }
    }

}
