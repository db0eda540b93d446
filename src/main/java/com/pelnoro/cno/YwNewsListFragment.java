package com.pelnoro.cno;

import android.view.View;
import android.widget.AdapterView;

import com.pelnoro.nsfwlib.base.BaseListView;
import com.pelnoro.nsfwlib.exception.BusinessException;
import com.pelnoro.ui.AlertDialogs;
import com.pelnoro.ui.RefreshListHelper;
import com.pelnoro.ui.RefreshListener;

import java.util.ArrayList;

import wyp.library.callback.RequestListener;

/**
 * 资讯列表: the articles of the news type `type`, newest first. More pages load when the list is
 * scrolled to its end; a tapped article goes to listener.onItemClick(this, article).
 */
public class YwNewsListFragment extends YwCnoListFragment
		implements AdapterView.OnItemClickListener, RefreshListener, RequestListener
{
	public static int layoutId = 0;

	/** the request paging this list; kept across repeated initViews calls */
	protected BaseRequest newsRequest;

	@Override
	public Object getLayoutId()
	{
		return layoutId;
	}

	@Override
	public void initViews()
	{
		if (newsRequest == null)
			newsRequest = new NewsListRequest(type, this, 0);
		BaseListView lv = (BaseListView) super.findView(super.getResId("listview"));
		listHelper = new RefreshListHelper(activity, lv, true);
		listHelper.setListeners(this, this);
		lv.setAdapter(adapter);
		listHelper.startRefresh();
	}

	@Override
	public final void onRefresh()
	{
		newsRequest.load();
	}

	@Override
	public final void onLoadMore()
	{
		newsRequest.loadNextPage();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if (listener != null)
			listener.onItemClick(this, adapter.getItem(position));
	}

	@Override
	public final void onRequestSuccess(int requestType, Object result)
	{
		if (requestType != newsRequest.getRequestType())
			return;
		// The first page replaces the rows, later pages are appended.
		if (newsRequest.params.pageNum <= 1)
			adapter.dataList = (ArrayList) result;
		else
			adapter.appendData((ArrayList) result);
		adapter.notifyDataSetChanged();
		listHelper.finishLoading(newsRequest.hasNextPage());
		if (adapter.dataList.isEmpty())
		{
			AlertDialogs.prepare(activity, -1, null);
			AlertDialogs.show("提示", "暂无相关信息", "确定");
		}
	}

	@Override
	public final void onRequestError(int requestType, Object error)
	{
		listHelper.finishLoading(false);
		AlertDialogs.prepare(activity, -1, null);
		if (error instanceof BusinessException)
			AlertDialogs.show("提示", ((BusinessException) error).getMessage(), "确定");
		else
			AlertDialogs.show("提示", "发现一个异常", "确定");
	}
}
