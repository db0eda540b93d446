package com.pelnoro.cno;

import android.view.View;
import android.widget.AdapterView;

import com.pelnoro.nsfwlib.FragmentListener;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.base.BaseListView;
import com.pelnoro.nsfwlib.exception.BusinessException;
import com.pelnoro.ui.AlertDialogs;
import com.pelnoro.ui.RefreshListHelper;
import com.pelnoro.ui.RefreshListener;

import java.util.ArrayList;

import wyp.library.ui.listview.BaseListAdapter;

/**
 * Base of the cno list fragments: the content type they list, the adapter of their rows, the
 * listener told about a chosen row, and the paging of the rows through pageRequest.
 */
public abstract class YwCnoListFragment extends BaseFragment
		implements AdapterView.OnItemClickListener, RefreshListener
{
	/** content type (news type, organization type, category type) */
	public int type;
	/** receives onItemClick(this, row) */
	public FragmentListener listener;
	/** adapter of the rows */
	public BaseListAdapter adapter;
	protected RefreshListHelper listHelper;
	/** the request paging the rows; kept across repeated initViews calls */
	protected BaseRequest pageRequest;

	/**
	 * Binds the list view "listview" to the adapter and starts loading the first page.
	 */
	protected final void startList(boolean showLoading)
	{
		BaseListView lv = (BaseListView) super.findView(super.getResId("listview"));
		listHelper = new RefreshListHelper(activity, lv, showLoading);
		listHelper.setListeners(this, this);
		lv.setAdapter(adapter);
		listHelper.startRefresh();
	}

	@Override
	public void onRefresh()
	{
		pageRequest.load();
	}

	@Override
	public void onLoadMore()
	{
		pageRequest.loadNextPage();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if (listener != null)
			listener.onItemClick(this, adapter.getItem(position));
	}

	/**
	 * Shows a page of pageRequest: the first page replaces the rows, later pages are appended.
	 * Returns false, showing nothing, for a result of another request.
	 */
	protected final boolean showPage(int requestType, Object result)
	{
		if (requestType != pageRequest.getRequestType())
			return false;
		if (pageRequest.params.pageNum <= 1)
			adapter.dataList = (ArrayList) result;
		else
			adapter.appendData((ArrayList) result);
		adapter.notifyDataSetChanged();
		listHelper.finishLoading(pageRequest.hasNextPage());
		return true;
	}

	/**
	 * Shows a request error: a BusinessException's message, anything else as an unknown error.
	 */
	protected final void showError(Object error)
	{
		AlertDialogs.prepare(activity, -1, null);
		if (error instanceof BusinessException)
			AlertDialogs.show("提示", ((BusinessException) error).getMessage(), "确定");
		else
			AlertDialogs.show("提示", "发现一个异常", "确定");
	}
}
