/*
 * Sends the caller's parameter map to the yyfw_one endpoint in the background and turns the JSON
 * reply into a list of strings for the callback. doInBackground hands the maps to
 * loadAppointmentOne, which returns either the reply text or a FailureResult. onPostExecute then
 * routes that object: an error result goes to onFailure, returnCode 200 yields the fpmc_list
 * entries through onSuccess, and other codes or bad JSON become failures.
 */
package com.pelnoro.bjcp.task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.task.TaskCallback;

import com.pelnoro.nsfwlib.api.ApiClient;
import com.pelnoro.nsfwlib.exception.BusinessException;
import com.pelnoro.nsfwlib.exception.DataParseException;
import com.pelnoro.nsfwlib.exception.FailureResult;
import com.pelnoro.nsfwlib.exception.NetworkException;
import com.pelnoro.nsfwlib.task.BaseTask;

public final class AppointmentOneTask extends BaseTask {

    public AppointmentOneTask(TaskCallback listener) {
        super(1, listener);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        super.doInBackground(params);
        return loadAppointmentOne((Map<String, String>[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Request failures come back as FailureResult, which is a BusinessException, so they take
        // this branch and are forwarded unchanged.
        if (result instanceof BusinessException) {
            if (callback != null) {
                callback.onFailure(taskId, result);
            }
        } else {
            String resultStr = (String) result;
            List<String> fpmcList = new ArrayList<String>();
            try {
                JSONObject jsonObj = new JSONObject(resultStr);
                int returnCode = jsonObj.getInt("returnCode");
                // Only 200 counts as success. For example {"returnCode":200,"fpmc_list":["A","B"]}
                // gives the list [A, B], and an empty array gives an empty list that is still
                // reported as success.
                if (returnCode == 200) {
                    JSONArray jsonArr = jsonObj.getJSONArray("fpmc_list");
                    for (int i = 0; i < jsonArr.length(); i++) {
                        fpmcList.add(jsonArr.getString(i));
                    }
                } else {
                    // Any other code is reported with the server's returnMsg. If that key is
                    // missing, getString throws and the JSONException clause reports a
                    // DataParseException instead.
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
                callback.onSuccess(taskId, fpmcList);
            }
        }
    }

    /**
     * Only params[0] is sent, and extra maps are ignored. Every exception from the request,
     * checked or runtime, is folded into a FailureResult rather than thrown.
     */
    private Object loadAppointmentOne(Map<String, String>... params) {
        Object result;
        try {
            result = ApiClient.request(
                    "nsfwPhone/mainActionPhone_yyfw_one.do",
                    params[0], "utf-8");
        } catch (ClientProtocolException e) {
            result = new FailureResult();
        } catch (Exception e) {
            result = new FailureResult();
        }

        return result;
    }
}
