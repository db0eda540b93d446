package com.pelnoro.cno;

import com.pelnoro.ui.AlertDialogs;

import wyp.library.callback.RequestListener;

/**
 * 资讯列表: the articles of the news type `type`, newest first. More pages load when the list is
 * scrolled to its end; a tapped article goes to listener.onItemClick(this, article).
 */
public class YwNewsListFragment extends YwCnoListFragment implements RequestListener
{
	public static int layoutId = 0;

	@Override
	public Object getLayoutId()
	{
		return layoutId;
	}

	@Override
	public void initViews()
	{
		if (pageRequest == null)
			pageRequest = new NewsListRequest(type, this, 0);
		startList(true);
	}

	@Override
	public final void onRequestSuccess(int requestType, Object result)
	{
		if (showPage(requestType, result) && adapter.dataList.isEmpty())
		{
			AlertDialogs.prepare(activity, -1, null);
			AlertDialogs.show("提示", "暂无相关信息", "确定");
		}
	}

	@Override
	public final void onRequestError(int requestType, Object error)
	{
		listHelper.finishLoading(false);
		showError(error);
	}
}
