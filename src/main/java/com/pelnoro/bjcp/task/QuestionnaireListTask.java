/*
 * Fetches the questionnaire list without parameters and turns questionnaire_list into a list of
 * Questionnaire objects built by fromJson. fetchList returns the raw reply or a FailureResult.
 * onPostExecute routes the result as follows: a BusinessException result goes to onFailure as it
 * is; a non-200 code becomes a BusinessException with returnMsg; a JSONException, including one
 * thrown inside fromJson, becomes DataParseException; and any other error becomes
 * GeneralException. Each failure branch returns early, so onSuccess receives only a fully parsed
 * list.
 */
package com.pelnoro.bjcp.task;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.pelnoro.bjcp.model.Questionnaire;
import com.pelnoro.nsfwlib.api.ApiClient;
import com.pelnoro.nsfwlib.exception.BusinessException;
import com.pelnoro.nsfwlib.exception.DataParseException;
import com.pelnoro.nsfwlib.exception.FailureResult;
import com.pelnoro.nsfwlib.exception.GeneralException;
import com.pelnoro.nsfwlib.task.BaseTask;

import wyp.library.task.TaskCallback;

public final class QuestionnaireListTask extends BaseTask {

    public QuestionnaireListTask(TaskCallback listener) {
        // TaxpayerInfoTask and UrlPostTask also use -1 as their task id, so callbacks cannot tell
        // these tasks apart by id.
        super(-1, listener);
    }

    /**
     * Takes no arguments, so anything passed to doInBackground is ignored.
     */
    private static Object fetchList() {
        Object result = null;
        try {
            HashMap params = new HashMap();
            result = ApiClient.request(
                    "nsfwPhone/mainActionPhone_jxpgnaire_list.do", params, "utf-8");
        } catch (ClientProtocolException e) {
            // Only these two exception types are turned into FailureResult here.
            result = new FailureResult();
        } catch (IOException e) {
            result = new FailureResult();
        }
        return result;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return fetchList();
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (result instanceof BusinessException) {
            if (callback != null) {
                callback.onFailure(taskId, result);
            }
        } else {
            List list = null;
            try {
                // result must be the reply string at this point; any other type throws
                // ClassCastException, which goes to the GeneralException branch.
                JSONObject jo = new JSONObject((String) result);
                int returnCode = jo.getInt("returnCode");

                // success
                if (returnCode == 200) {

                    JSONArray jsonArray = jo
                            .getJSONArray("questionnaire_list");
                    list = new ArrayList();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        // One malformed questionnaire fails the whole list; no partial list is
                        // delivered.
                        list.add(Questionnaire
                                .fromJson((JSONObject) jsonArray.get(i)));
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(taskId, new BusinessException(jo.getString("returnMsg")));
                    }
                    // Returning here keeps the onSuccess call below from running after a failure.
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
                    callback.onFailure(taskId, new GeneralException());
                }
                e.printStackTrace();
                return;
            }
            // This runs only when returnCode is 200 and every entry parsed.
            callback.onSuccess(taskId, list);
        }
    }

}
