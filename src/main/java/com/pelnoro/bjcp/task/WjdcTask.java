/*
 * Loads the questionnaire list with an empty parameter map and converts each entry of
 * questionnaire_list through Questionnaire.fromJson. loadQuestionnaireList returns the reply text
 * or a FailureResult. onPostExecute turns that into onSuccess with the list or onFailure with an
 * error kind. An empty array is a valid result here and gives an empty list.
 */
package com.pelnoro.bjcp.task;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.task.TaskCallback;

import com.pelnoro.bjcp.model.Questionnaire;
import com.pelnoro.nsfwlib.api.ApiClient;
import com.pelnoro.nsfwlib.exception.BusinessException;
import com.pelnoro.nsfwlib.exception.DataParseException;
import com.pelnoro.nsfwlib.exception.FailureResult;
import com.pelnoro.nsfwlib.exception.NetworkException;
import com.pelnoro.nsfwlib.task.BaseTask;

public final class WjdcTask extends BaseTask {

    public WjdcTask(TaskCallback listener) {
        super(-1, listener);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The params passed to the task are ignored.
        return loadQuestionnaireList();
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // A FailureResult from the request is a BusinessException and is forwarded unchanged.
        if (result instanceof BusinessException) {
            if (callback != null) {
                callback.onFailure(taskId, result);
            }
        } else {
            List<Questionnaire> questionnaireArr = new ArrayList<Questionnaire>();
            try {
                JSONObject jsonObj = new JSONObject((String) result);
                int returnCode = jsonObj.getInt("returnCode");
                if (returnCode == 200) {
                    JSONArray jsonArr = jsonObj.getJSONArray("questionnaire_list");
                    for (int i = 0; i < jsonArr.length(); i++) {
                        // Entries keep the server's order, so three objects give three
                        // Questionnaires in that order. Each element must be a JSON object;
                        // anything else fails the cast, and the whole load is reported as
                        // NetworkException.
                        questionnaireArr.add(Questionnaire.fromJson((JSONObject) jsonArr.get(i)));
                    }
                } else {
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
                callback.onSuccess(taskId, questionnaireArr);
            }
        }
    }

    /**
     * Only transport exceptions become FailureResult; runtime exceptions from the request are not
     * caught here.
     */
    private static Object loadQuestionnaireList() {
        Object result = null;
        Map<String, String> params = new HashMap<String, String>();
        try {
            result = ApiClient.request(
                    "nsfwPhone/mainActionPhone_questionnaire_list.do", params, "utf-8");
        } catch (ClientProtocolException e) {
            result = new FailureResult();
        } catch (IOException e) {
            result = new FailureResult();
        }

        return result;
    }
}
