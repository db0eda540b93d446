/*
 * Logs in with the caller's parameter map. It reads the reply's nsrxxsbh, phone and name into the
 * code, value and label fields of a ListItem. The request runs in login, which records a failure
 * in error and state. onPostExecute sends a failed state to onFailure. Otherwise it saves the
 * three values through userInfo and then passes the item to onSuccess. A non-200 returnCode
 * becomes a BusinessException carrying returnMsg.
 */
package com.pelnoro.bjcp.task;

import com.pelnoro.bjcp.BjcpApplication;

import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONObject;

import com.pelnoro.nsfwlib.exception.BusinessException;
import com.pelnoro.nsfwlib.exception.FailureResult;
import com.pelnoro.nsfwlib.exception.GeneralException;
import com.pelnoro.nsfwlib.model.ListItem;
import com.pelnoro.nsfwlib.api.ApiClient;
import com.pelnoro.nsfwlib.task.BaseTask;

import wyp.library.task.TaskCallback;
import wyp.library.task.TaskState;

/**
 * 登录
 * 
 */
public final class LoginTask extends BaseTask {

    private BusinessException error;

    public LoginTask(TaskCallback listener) {
        super(1001, listener);
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private ListItem login(Map... params) {
        super.doInBackground(params);
        Map hashParams = params[0];
        // The item exists before the request, so after a caught exception an empty item is still
        // returned; state marks the failure, so it is never saved.
        ListItem result = new ListItem();
        try {
            String rep = ApiClient.request("mainActionPhone_login.do",
                    hashParams, "utf-8");
            JSONObject json = new JSONObject(rep);

            int returnCode = json
                    .getInt("returnCode");

            if (returnCode != 200) {
                error = new BusinessException(
                        json.getString("returnMsg"));
                state = TaskState.FAILD_STATE;
                // On a business error the result is null instead of the empty item.
                return null;
            }
            // 登陆成功
            result.code = json.getString("nsrxxsbh");
            result.value = json.getString("phone");
            result.label = json.getString("name");

        } catch (ClientProtocolException e) {
            error = new FailureResult();
            state = TaskState.FAILD_STATE;
            e.printStackTrace();
        } catch (Exception e) {
            error = new GeneralException();
            state = TaskState.FAILD_STATE;
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return login((Map[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The cast also works for null.
        ListItem listItem = (ListItem) result;
        super.onPostExecute(listItem);

        if (state == TaskState.FAILD_STATE) {
            if (callback != null) {
                callback.onFailure(taskId, error);
            }
        } else {
            // 存储 账号
            if (listItem != null) {

                // Saves code, value and label, with a fixed "str" as the fourth argument, before
                // onSuccess is called.
                BjcpApplication.instance.userInfo.save(
                        listItem.code, listItem.value,
                        listItem.label, "str");

            }

            if (callback != null) {
                callback.onSuccess(taskId, listItem);
            }
        }

    }
}
