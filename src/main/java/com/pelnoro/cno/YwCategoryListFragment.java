package com.pelnoro.cno;

import com.pelnoro.ui.LoadingDialog;

import wyp.library.callback.RequestListener;

/**
 * 分类列表: the categories (ArticleSummary rows) of the type `type`, paged like the news lists. A
 * tapped category goes to listener.onItemClick(this, summary). The adapter is set by the
 * subclass before initViews runs.
 */
public class YwCategoryListFragment extends YwCnoListFragment implements RequestListener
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
			pageRequest = new CategoryLoader(type, this);
		startList(false);
	}

	@Override
	public void onRequestSuccess(int requestType, Object result)
	{
		showPage(requestType, result);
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
		showError(error);
	}
}
