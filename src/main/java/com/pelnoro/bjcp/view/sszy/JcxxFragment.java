/*
 * Lists the basic-information queries as rows, starting with one fixed row set up in initViews,
 * and tapping any row opens the taxpayer details screen in a new activity. As a task callback, a
 * result replaces the list with a single row built from a Banner. A failure shows a dialog whose
 * close listener depends on the exception type.
 */
package com.pelnoro.bjcp.view.sszy;

import android.view.View;
import android.widget.AdapterView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.cno.YwCnoListFragment;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.exception.BusinessException;
import com.pelnoro.nsfwlib.exception.LoginRequiredException;
import com.pelnoro.nsfwlib.exception.ValidationException;
import com.pelnoro.nsfwlib.model.Banner;
import com.pelnoro.ui.AlertDialogs;
import com.pelnoro.ui.LoadingDialog;

import java.util.ArrayList;

import wyp.library.task.TaskCallback;

/**
 * <h2>基础信息Fragment</h2>
 * <p>查询基础信息.</p>
 */
public class JcxxFragment extends YwCnoListFragment implements AdapterView.OnItemClickListener, TaskCallback {
	QsxxListAdapter adapter = null;
	QsxxListView listView = null;

	@Override
	public final Object getLayoutId() {
		return R.layout.qsxxcx_list_fragment;
	}

	@Override
	public final void initViews() {
		setTitle("基础信息查询");
		listView = (QsxxListView) findView(R.id.qsxx_lv);
		adapter = new QsxxListAdapter(activity);
		// The list starts with one fixed row whose value is blank, so at setup it always has
		// exactly one row.
		ArrayList<KeyValue> items = new ArrayList<KeyValue>();
		KeyValue item = new KeyValue("   纳税人基础信息", " ");
		items.add(item);
		adapter.dataList = items;
		adapter.notifyDataSetChanged();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position and id are ignored, so every row opens the same screen.
		startActivity(BaseActivity.createIntent(activity, new NsrJcxxFragment()));
	}

	@Override
	public final void onSuccess(int taskId, Object result) {
		LoadingDialog.dismiss();
		
		// The result must be a Banner. Its id becomes the value of a single management-code row,
		// which replaces whatever the list held.
		Banner detail = (Banner) result;
		ArrayList<KeyValue> items = new ArrayList<KeyValue>();

		KeyValue item = new KeyValue("纳税人管理码", detail.id);
		items.add(item);

		adapter.dataList = items;
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onFailure(int taskId, Object exception) {
		LoadingDialog.dismiss();
		// The first matching type picks the dialog. Validation errors get no listener, login
		// errors a refresh listener and business errors an exit listener. Anything else gets a
		// generic message and a close listener.
		if (exception instanceof ValidationException) {
			AlertDialogs.prepare(activity, -1, null);
			AlertDialogs.show("提示", ((ValidationException) exception).getMessage(), "确定");
		} else if (exception instanceof LoginRequiredException) {
			AlertDialogs.prepare(activity, -1, new JcxxRefreshListener(this));
			AlertDialogs.show("提示", ((LoginRequiredException) exception).getMessage(), "确定");
		} else if (exception instanceof BusinessException) {
			AlertDialogs.prepare(activity, -1, new JcxxExitListener(this));
			AlertDialogs.show("提示", ((BusinessException) exception).getMessage(), "确定");
		} else {
			AlertDialogs.prepare(activity, -1, new JcxxCloseListener(this));
			AlertDialogs.show("提示", "发现一个异常", "确定");
		}

	}
}
