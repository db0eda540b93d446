package com.pelnoro.bjcp.view.ztjz.pxjh;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.model.CourseItem;
import com.pelnoro.bjcp.task.CourseListTask;
import com.pelnoro.cno.YwCnoListFragment;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.ui.LoadingDialog;

import java.util.ArrayList;

import wyp.library.task.TaskCallback;

/**
 * 培训报名: the server's courses, each with its time, address, teacher, places left and 报名
 * deadline. A tapped course opens its detail, where the user applies for it or marks it.
 */
public class PxbmListFragment extends YwCnoListFragment implements TaskCallback {

	@Override
	public final Object getLayoutId() {
		return R.layout.wjdc_list_fragment;
	}

	@Override
	public final void initViews() {
		setTitle("培训计划");
		adapter = new PxbmListAdapter(activity);
		ListView listView = (ListView) findView(R.id.wjdc_lv);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		LoadingDialog.show(activity);
		load();
	}

	/**
	 * Asks the server for the courses; also after a 报名, so that the places left are its own.
	 */
	final void load() {
		new CourseListTask(this).execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PxbmDetailFragment fragment = new PxbmDetailFragment(this, (CourseItem) adapter.getItem(position));
		activity.startActivity(BaseActivity.createIntent(activity, fragment));
	}

	@Override
	public final void onSuccess(int taskId, Object data) {
		LoadingDialog.dismiss();
		adapter.dataList = (ArrayList<CourseItem>) data;
		adapter.notifyDataSetChanged();
	}

	/**
	 * An empty course list arrives here as a ValidationException.
	 */
	@Override
	public final void onFailure(int taskId, Object error) {
		LoadingDialog.dismiss();
		showError(error);
	}
}
