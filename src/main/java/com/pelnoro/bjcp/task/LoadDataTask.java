/*
 * The startup data load. For a fixed list of fourteen ids, it sends the stored id and time from
 * the "latest_time" preferences to the loadDate endpoint. fetchData returns either the raw reply
 * string or a FailureResult. onPostExecute tells the two apart with instanceof BusinessException;
 * FailureResult is assigned to BusinessException fields in the other tasks. A reply with code 200
 * fills the static UpdateInfo fields and AppConfig.newList. onSuccess carries null, so callers
 * read those static fields after it fires.
 */
package com.pelnoro.bjcp.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelnoro.bjcp.AppConfig;
import com.pelnoro.bjcp.UpdateInfo;
import com.pelnoro.nsfwlib.AppContext;
import wyp.library.net.HttpClientBase;
import com.pelnoro.nsfwlib.exception.BusinessException;
import com.pelnoro.nsfwlib.exception.DataParseException;
import com.pelnoro.nsfwlib.exception.FailureResult;
import com.pelnoro.nsfwlib.exception.GeneralException;
import com.pelnoro.nsfwlib.task.BaseTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.task.TaskCallback;
import wyp.library.util.DateUtils;
import wyp.library.util.LogUtils;

public final class LoadDataTask extends BaseTask {

    public LoadDataTask(TaskCallback listener) {
        super(30001, listener);
    }

    @SuppressWarnings("rawtypes")
    private Object fetchData(Map... params) {
        // The base class is given the params, but the request body comes only from buildParams.
        super.doInBackground(params);
        Object result = null;
        try {
            // getBaseUrl in BjcpApplication takes the bjcp.baseUrl property when it is set, and
            // the built-in address otherwise.
            String url = AppContext.instance.getBaseUrl()
                    + "nsfwPhone/mainActionPhone_loadDate.do";

            result = HttpClientBase.execute(url, buildParams(), "utf-8");
        } catch (ClientProtocolException e) {
            // Both catches give the same FailureResult, so any error becomes a failure result.
            result = new FailureResult();
        } catch (Exception e) {
            result = new FailureResult();
        }
        return result;
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private static Map buildParams() {
        Map params = new HashMap();
        JSONObject jsonObj = new JSONObject();
        JSONArray jsonList = new JSONArray();

        try {
            // Each id adds one entry to new_list, fourteen in all.
            int[] ids = { 1006, 2003, 2002, 1005, 3007, 4001, 2001, 3006, 3003, 2006, 2005, 2004, 2007, 2008};
            SharedPreferences preferences = AppContext.instance.getSharedPreferences(
                    "latest_time", Context.MODE_PRIVATE);
            for (int i = 0; i < ids.length; i++) {
                JSONObject temJsonObj = new JSONObject();
                // If id_<id> is not stored, the id itself is sent; for 1006 with no key stored,
                // the entry gets "id":1006.
                temJsonObj.put("id", preferences.getInt("id_" + ids[i], ids[i]));
                // A missing time_<id> key falls back to the current time, formatted as yyyy-MM-dd
                // HH:mm:ss.
                temJsonObj.put(
                        "time",
                        preferences.getString(
                                "time_" + ids[i],
                                DateUtils.format(
                                        new Date(), "yyyy-MM-dd HH:mm:ss")));
                jsonList.put(temJsonObj);
            }
            jsonObj.put("new_list", jsonList);
            // The object is put last, so a JSONException thrown earlier leaves the map empty.
            params.put("jsonString", jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.log("LoadTask", jsonList.toString());

        return params;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return fetchData((Map[]) params);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    protected final void onPostExecute(Object result) {
        // A FailureResult from fetchData lands here and is passed on unchanged.
        if (result instanceof BusinessException) {
            if (callback != null) {
                callback.onFailure(taskId, result);
            }
        } else {
            JSONObject jo;
            try {
                // Past the branch above, result is the reply string; any other type throws
                // ClassCastException, which reaches the generic catch.
                jo = new JSONObject((String) result);
                int returnCode = jo
                        .getInt("returnCode");

                if (returnCode == 200) {

                    AppConfig.loadStatus = 0;

                    JSONObject updateSoftInfoJson = jo
                            .getJSONObject("updateSoftInfo");
                    UpdateInfo.apkName = updateSoftInfoJson.getString("apkname");
                    // verCode and updateTag arrive as strings; a value that is not a number throws
                    // NumberFormatException, which reaches the GeneralException path.
                    UpdateInfo.verCode = Integer.parseInt(updateSoftInfoJson
                            .getString("verCode"));
                    // updateTag "0" gives false; any other number, such as "1", gives true.
                    UpdateInfo.updateRequired = Integer
                            .parseInt(updateSoftInfoJson
                                    .getString("updateTag")) != 0;
                    // The key is spelled "dowLowdApp" in the reply.
                    UpdateInfo.downloadUrl = updateSoftInfoJson
                            .getString("dowLowdApp");

                    List list = null;
                    JSONArray jsonArray = jo.getJSONArray("new_list");
                    list = new ArrayList();

                    // Each entry becomes a map holding two ints, id and size.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        HashMap newInfo = new HashMap();
                        newInfo.put("id", jsonObject.getInt("id"));
                        newInfo.put("size", jsonObject.getInt("size"));
                        list.add(newInfo);
                    }
                    // This is set only after every entry parses. A failure inside the loop leaves
                    // the UpdateInfo fields already updated while newList keeps its old value.
                    AppConfig.newList = list;

                    callback.onSuccess(taskId, null);

                } else {
                    if (callback != null) {
                        callback.onFailure(taskId, new BusinessException(jo.getString("returnMsg")));
                    }
                }

            } catch (JSONException e) {
                // JSON errors are reported as DataParseException; other errors, such as
                // NumberFormatException or ClassCastException, are reported as GeneralException.
                callback.onFailure(taskId, new DataParseException());
                e.printStackTrace();
            } catch (Exception e) {
                callback.onFailure(taskId, new GeneralException());
                e.printStackTrace();
            }
        }
    }
}
