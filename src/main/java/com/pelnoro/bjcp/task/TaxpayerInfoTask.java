/*
 * Looks up company taxpayer details with the caller's parameter map. The nsrxxs object in the
 * reply is mapped onto a Banner: id from nsrsbh, name from nsrmc, icon from gly and url from
 * swjgmc. fetchInfo turns every exception into a FailureResult, so onPostExecute gets either the
 * reply string or that failure. A returnCode of 300 becomes LoginRequiredException. Any other code
 * other than 200 becomes a BusinessException with returnMsg.
 */
package com.pelnoro.bjcp.task;

import java.io.IOException;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

import com.pelnoro.nsfwlib.AppContext;
import com.pelnoro.nsfwlib.api.ApiClient;
import com.pelnoro.nsfwlib.exception.BusinessException;
import com.pelnoro.nsfwlib.exception.FailureResult;
import com.pelnoro.nsfwlib.exception.GeneralException;
import com.pelnoro.nsfwlib.exception.LoginRequiredException;
import com.pelnoro.nsfwlib.model.Banner;
import com.pelnoro.nsfwlib.task.BaseTask;

import wyp.library.task.TaskCallback;

public final class TaxpayerInfoTask extends BaseTask {

    /**
     * Fixed in the constructor and used by fetchInfo as the request path.
     */
    String endpoint;

    public TaxpayerInfoTask(TaskCallback listener) {
        super(-1, listener);
        endpoint = "nsfwPhone/mainActionPhone_xxcx_qyxxcx.do";
    }

    private Object fetchInfo(Map... params) {
        Object result = null;
        try {
            // This is inside the try, so an empty params array ends up as a FailureResult through
            // the last catch.
            Map reqParams = params[0];
            AppContext.instance.isDebugMode();
            result = ApiClient.request(endpoint, reqParams, "utf-8");
        } catch (ClientProtocolException e) {
            result = new FailureResult();
        } catch (IOException e) {
            result = new FailureResult();
        } catch (Exception e) {
            result = new FailureResult();
        }
        return result;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return fetchInfo((Map[]) params);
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

                // 如果成功
                if (returnCode == 200) {

                    // nsrxxs is read with getString and then parsed again into its own object.
                    JSONObject jot = new JSONObject(jo.getString("nsrxxs"));
                    Banner item = new Banner();
                    item.id = jot.getString("nsrsbh");
                    item.name = jot.getString("nsrmc");
                    // The Banner fields are reused for taxpayer data, so icon holds gly and url
                    // holds swjgmc.
                    item.icon = jot.getString("gly");
                    item.url = jot.getString("swjgmc");
                    if (callback != null)
                        callback.onSuccess(taskId, item);

                } else {
                    if (callback != null) {
                        // 登陆超时
                        if (returnCode == 300) {
                            // Code 300 is reported as LoginRequiredException rather than a
                            // BusinessException with returnMsg.
                            callback.onFailure(taskId, new LoginRequiredException());
                        } else {
                            callback.onFailure(taskId, new BusinessException(jo.getString("returnMsg")));
                        }
                    }
                }
            } catch (JSONException e) {
                if (callback != null) {
                    // Unlike the other tasks, JSON errors here are reported as GeneralException,
                    // not DataParseException.
                    callback.onFailure(taskId, new GeneralException());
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
