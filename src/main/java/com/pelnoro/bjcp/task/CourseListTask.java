/*
 * Fetches the course list with an empty parameter map and turns each usable entry of course_list
 * into a CourseItem. doInBackground calls loadCourseList, which returns the reply text or a
 * FailureResult. onPostExecute parses that and reports a list, a server message or an error kind.
 * An empty course_list is treated as a failure, while entries with id 0 are dropped silently.
 */
package com.pelnoro.bjcp.task;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.task.TaskCallback;
import wyp.library.util.DateUtils;

import com.pelnoro.bjcp.model.CourseItem;
import com.pelnoro.nsfwlib.api.ApiClient;
import com.pelnoro.nsfwlib.exception.BusinessException;
import com.pelnoro.nsfwlib.exception.DataParseException;
import com.pelnoro.nsfwlib.exception.FailureResult;
import com.pelnoro.nsfwlib.exception.NetworkException;
import com.pelnoro.nsfwlib.exception.ValidationException;
import com.pelnoro.nsfwlib.task.BaseTask;

public final class CourseListTask extends BaseTask {

    public CourseListTask(TaskCallback listener) {
        super(100001, listener);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // No caller parameters are used; the request always sends an empty map.
        return loadCourseList();
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (result instanceof BusinessException) {
            if (callback != null) {
                callback.onFailure(taskId, result);
            }
        } else {
            List<CourseItem> courseItems = new ArrayList<CourseItem>();
            try {
                // The cast sits inside the try, so a result that is not a String lands in the
                // generic catch and is reported as NetworkException.
                JSONObject jsonObj = new JSONObject((String) result);
                int returnCode = jsonObj.getInt("returnCode");
                if (returnCode == 200) {
                    JSONArray jsonArr = jsonObj.getJSONArray("course_list");
                    // An empty array is rejected through ValidationException. An array holding
                    // only id-0 entries passes this check and yields an empty success list.
                    if (jsonArr.length() > 0) {
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject jsonObjTmp = (JSONObject) jsonArr.get(i);
                            int id = jsonObjTmp.getInt("id");
                            // Entries with id 0 are skipped rather than reported.
                            if (id != 0) {
                                CourseItem ci = new CourseItem();
                                ci.id = id;
                                ci.stopTime = Calendar.getInstance();
                                // Both times must match yyyy-MM-dd'T'HH:mm:ss, which is date and
                                // time joined by a literal T with no zone. Every key read in this
                                // block must be present: one missing key throws JSONException, and
                                // the whole list is then reported as DataParseException.
                                ci.stopTime.setTime(DateUtils.parse(jsonObjTmp.getString("stop_time"), "yyyy-MM-dd'T'HH:mm:ss"));
                                ci.limit = jsonObjTmp.getInt("limit");
                                ci.available = jsonObjTmp.getInt("available");
                                ci.alert = jsonObjTmp.getString("alert");
                                ci.courseName = jsonObjTmp.getString("course_name");
                                ci.courseTime = Calendar.getInstance();
                                ci.courseTime.setTime(DateUtils.parse(jsonObjTmp.getString("course_time"), "yyyy-MM-dd'T'HH:mm:ss"));
                                ci.courseInterval = jsonObjTmp.getString("course_interval");
                                ci.courseAddress = jsonObjTmp.getString("course_address");
                                ci.courseTeacher = jsonObjTmp.getString("course_teacher");
                                ci.courseContent = jsonObjTmp.getString("course_content");
                                courseItems.add(ci);
                            }
                        }
                    } else {
                        // This throw is handled by the catch clauses below, so an empty list
                        // always ends in onFailure and never in onSuccess.
                        throw new ValidationException();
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
            } catch (BusinessException e) {
                if (callback != null) {
                    callback.onFailure(taskId, e);
                }
                return;
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(taskId, new NetworkException());
                }
                e.printStackTrace();
                return;
            }
            callback.onSuccess(taskId, courseItems);
        }
    }

    /**
     * Only ClientProtocolException and IOException become FailureResult. A runtime exception from
     * the request is not caught here.
     */
    private static Object loadCourseList() {
        Object result = null;
        Map<String, String> params = new HashMap<String, String>();
        try {
            result = ApiClient.request(
                    "ggfw/ggfw_course_list.do",
                    params, "utf-8");
        } catch (ClientProtocolException e) {
            result = new FailureResult();
        } catch (IOException e) {
            result = new FailureResult();
        }

        return result;
    }

}
