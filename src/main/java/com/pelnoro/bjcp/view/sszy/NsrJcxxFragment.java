/*
 * Loads the taxpayer's basic details through a background task and lists them as label and value
 * rows. initViews shows a loading dialog and starts TaxpayerInfoTask with one empty parameter map.
 * The task reports back through onSuccess or onFailure, and both first dismiss that dialog.
 */
package com.pelnoro.bjcp.view.sszy;

import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.task.TaxpayerInfoTask;
import com.pelnoro.cno.YwCnoListFragment;
import com.pelnoro.nsfwlib.exception.BusinessException;
import com.pelnoro.nsfwlib.exception.LoginRequiredException;
import com.pelnoro.nsfwlib.exception.ValidationException;
import com.pelnoro.nsfwlib.model.Banner;
import com.pelnoro.ui.AlertDialogs;
import com.pelnoro.ui.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import wyp.library.task.TaskCallback;

/**
 * 
 * <h2>基础信息Fragment</h2>
 * <p>展示纳税人基础信息</p>
 */
public class NsrJcxxFragment extends YwCnoListFragment implements TaskCallback {
	QsxxListAdapter adapter = null;
	QsxxListView listView = null;

	@Override
	public final Object getLayoutId() {
		return R.layout.qsxxcx_list_fragment;
	}

	@Override
	public final void initViews() {
		setTitle("基础信息查询");
		adapter = new QsxxListAdapter(activity);
		listView = (QsxxListView) findView(R.id.qsxx_lv);
		LoadingDialog.show(activity);
		// Rows appear only when onSuccess sets the adapter's list and notifies it.
		new TaxpayerInfoTask(this).execute(new Map[]{new HashMap()});
		listView.setAdapter(adapter);
	}

	@Override
	public final void onSuccess(int taskId, Object result) {
		LoadingDialog.dismiss();
		// The Banner fields carry the taxpayer data: id is the identification number, name the
		// name, url the tax authority and icon the tax officer. Together they give four rows in
		// that order.
		Banner detail = (Banner) result;
		ArrayList<KeyValue> items = new ArrayList<KeyValue>();

		KeyValue item = new KeyValue("纳税人识别号",detail.id);
		items.add(item);

		item = new KeyValue("纳税人名称",detail.name);
		items.add(item);

		item = new KeyValue("主管税务机关",detail.url);
		items.add(item);

		item = new KeyValue("税收管理员",detail.icon);
		items.add(item);

		adapter.dataList = items;
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onFailure(int taskId, Object exception) {
		LoadingDialog.dismiss();
		// This is the same dispatch as the query list screen, except that a login error gets
		// NsrJcxxLoginListener. A validation error only shows its message, with no listener.
		if (exception instanceof ValidationException) {
			AlertDialogs.prepare(activity, -1, null);
			AlertDialogs.show("提示", ((ValidationException) exception).getMessage(), "确定");
		} else if (exception instanceof LoginRequiredException) {
			AlertDialogs.prepare(activity, -1, new NsrJcxxLoginListener(this));
			AlertDialogs.show("提示", ((LoginRequiredException) exception).getMessage(), "确定");
		} else if (exception instanceof BusinessException) {
			AlertDialogs.prepare(activity, -1, new NsrJcxxExitListener(this));
			AlertDialogs.show("提示", ((BusinessException) exception).getMessage(), "确定");
		} else {
			AlertDialogs.prepare(activity, -1, new NsrJcxxCloseListener(this));
			AlertDialogs.show("提示", "发现一个异常", "确定");
		}

	}
}
