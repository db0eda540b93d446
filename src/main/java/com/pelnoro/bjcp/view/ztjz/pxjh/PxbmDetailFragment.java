/*
 * Course detail screen: initViews turns one CourseItem into nine label and value rows in a
 * QsxxListView and wires the 报名 and 评分 buttons. 报名 posts the course id at once, while 评分 opens a
 * list of MARKS and posts the picked mark with the id. Both tasks report back to onSuccess or
 * onFailure, which close the loading dialog; a successful 报名, recognised through applyTaskId, also
 * makes the parent course list reload.
 */
package com.pelnoro.bjcp.view.ztjz.pxjh;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.model.CourseItem;
import com.pelnoro.bjcp.task.CourseApplyTask;
import com.pelnoro.bjcp.task.CourseMarkTask;
import com.pelnoro.bjcp.view.sszy.KeyValue;
import com.pelnoro.bjcp.view.sszy.QsxxListAdapter;
import com.pelnoro.bjcp.view.sszy.QsxxListView;
import com.pelnoro.cno.YwCnoListFragment;
import com.pelnoro.ui.AlertDialogs;
import com.pelnoro.ui.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;

import wyp.library.task.TaskCallback;
import wyp.library.util.DateUtils;

/**
 * 课程详情: every field of one course, with 报名 (CourseApplyTask) and 评分 (a mark from 1 to 5
 * picked in a list, sent by CourseMarkTask). The server's answer is shown in a 提示 dialog.
 */
public class PxbmDetailFragment extends YwCnoListFragment implements View.OnClickListener, DialogInterface.OnClickListener, TaskCallback {
	private static final String[] MARKS = { "1", "2", "3", "4", "5" };

	private final PxbmListFragment courseList;
	private final CourseItem course;
	/**
	 * Stays -1 until the first 报名; after that it holds the id of the latest apply task, which
	 * tells its success apart from a mark's.
	 */
	private int applyTaskId = -1;

	public PxbmDetailFragment(PxbmListFragment courseList, CourseItem course) {
		this.courseList = courseList;
		this.course = course;
	}

	@Override
	public final Object getLayoutId() {
		return R.layout.pxbm_detail_fragment;
	}

	@Override
	public final void initViews() {
		setTitle(course.courseName);
		ArrayList<KeyValue> items = new ArrayList<KeyValue>();
		items.add(new KeyValue("课程名称", course.courseName));
		items.add(new KeyValue("课程内容", course.courseContent));
		items.add(new KeyValue("授课讲师", course.courseTeacher));
		// Uses the same pattern as the list rows, so both screens show course times alike.
		items.add(new KeyValue("培训时间", DateUtils.format(course.courseTime, PxbmListAdapter.TIME_FORMAT)));
		items.add(new KeyValue("培训时长", course.courseInterval));
		items.add(new KeyValue("培训地点", course.courseAddress));
		// Shown as places left over the limit: available 12 and limit 30 give "12/30".
		items.add(new KeyValue("剩余名额", course.available + "/" + course.limit));
		items.add(new KeyValue("报名截止", DateUtils.format(course.stopTime, PxbmListAdapter.TIME_FORMAT)));
		items.add(new KeyValue("温馨提示", course.alert));
		adapter = new QsxxListAdapter(activity);
		adapter.dataList = items;
		((QsxxListView) findView(R.id.qsxx_lv)).setAdapter(adapter);
		findView(R.id.apply_btn).setOnClickListener(this);
		findView(R.id.mark_btn).setOnClickListener(this);
	}

	/**
	 * 报名 is sent at once; 评分 first asks for the mark.
	 */
	@Override
	public void onClick(View v) {
		// Any other view, which in this layout can only be mark_btn, opens the mark picker.
		if (v.getId() == R.id.apply_btn) {
			CourseApplyTask task = new CourseApplyTask(this);
			applyTaskId = task.taskId;
			LoadingDialog.show(activity);
			// Each request builds a fresh map from courseParams, so a mark added for 评分 never
			// reaches an apply request.
			task.execute(new HashMap[] { courseParams() });
		} else {
			new AlertDialog.Builder(activity).setTitle("评分").setItems(MARKS, this).show();
		}
	}

	/**
	 * The mark at position which of the list was picked.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		HashMap<String, String> params = courseParams();
		// which is the row index in MARKS: row 0 sends mark "1" and row 4 sends "5".
		params.put("mark", MARKS[which]);
		LoadingDialog.show(activity);
		new CourseMarkTask(this).execute(new HashMap[] { params });
	}

	private HashMap<String, String> courseParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("courseId", String.valueOf(course.id));
		return params;
	}

	@Override
	public final void onSuccess(int taskId, Object result) {
		LoadingDialog.dismiss();
		// A 报名 takes a place: the list below asks the server for the places left again.
		if (taskId == applyTaskId) {
			courseList.load();
		}
		// Request code -1 with no callback, because the 提示 dialog only needs to be dismissed.
		AlertDialogs.prepare(activity, -1, null);
		AlertDialogs.show("提示", (String) result, "确定");
	}

	@Override
	public final void onFailure(int taskId, Object error) {
		LoadingDialog.dismiss();
		// Both tasks fail the same way; applyTaskId is not checked here, so a failed 报名 does not
		// reload the list.
		showError(error);
	}
}
