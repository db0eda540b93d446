package com.pelnoro.cno;

import android.view.View;
import android.widget.AdapterView;

import com.pelnoro.nsfwlib.base.BaseListView;
import com.pelnoro.nsfwlib.exception.BusinessException;
import com.pelnoro.ui.AlertDialogs;
import com.pelnoro.ui.LoadingDialog;
import com.pelnoro.ui.RefreshListHelper;
import com.pelnoro.ui.RefreshListener;

import java.util.ArrayList;

import wyp.library.callback.RequestListener;

/**
 * 分类列表: the categories (ArticleSummary rows) of the type `type`, paged like the news lists. A
 * tapped category goes to listener.onItemClick(this, summary). The adapter is set by the
 * subclass before initViews runs.
 */
public class YwCategoryListFragment extends YwCnoListFragment
		implements AdapterView.OnItemClickListener, RefreshListener, RequestListener
{
	public static int layoutId = 0;

	protected CategoryLoader categoryLoader;

	@Override
	public Object getLayoutId()
	{
		return layoutId;
	}

	@Override
	public void initViews()
	{
		if (categoryLoader == null)
			categoryLoader = new CategoryLoader(type, this);
		BaseListView lv = (BaseListView) super.findView(super.getResId("listview"));
		listHelper = new RefreshListHelper(activity, lv, false);
		listHelper.setListeners(this, this);
		lv.setAdapter(adapter);
		listHelper.startRefresh();
	}

	@Override
	public void onRefresh()
	{
		categoryLoader.load();
	}

	@Override
	public void onLoadMore()
	{
		categoryLoader.loadNextPage();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if (listener != null)
			listener.onItemClick(this, adapter.getItem(position));
	}

	@Override
	public void onRequestSuccess(int requestType, Object result)
	{
		if (requestType != categoryLoader.getRequestType())
			return;
		if (categoryLoader.params.pageNum <= 1)
			adapter.dataList = (ArrayList) result;
		else
			adapter.appendData((ArrayList) result);
		adapter.notifyDataSetChanged();
		listHelper.finishLoading(categoryLoader.hasNextPage());
	}

	/**
	 * Ends any loading state and shows the error.
	 */
	@Override
	public void onRequestError(int requestType, Object error)
	{
		LoadingDialog.dismiss();
		if (listHelper != null)
			listHelper.finishLoading(false);
		AlertDialogs.prepare(activity, -1, null);
		if (error instanceof BusinessException)
			AlertDialogs.show("提示", ((BusinessException) error).getMessage(), "确定");
		else
			AlertDialogs.show("提示", "发现一个异常", "确定");
	}
}
