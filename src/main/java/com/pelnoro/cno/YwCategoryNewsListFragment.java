package com.pelnoro.cno;

import android.view.View;
import android.widget.ExpandableListView;

import com.pelnoro.nsfwlib.exception.BusinessException;
import com.pelnoro.ui.AlertDialogs;

import java.util.ArrayList;

import wyp.library.callback.RequestListener;

/**
 * 分类资讯菜单: the categories of a type as groups of an expandable list, each expanding to its
 * articles. A tapped article goes to listener.onItemClick(this, article). The layout, from the
 * subclass, holds the list under the id expandlistview.
 */
public abstract class YwCategoryNewsListFragment extends YwCnoListFragment
		implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, RequestListener
{
	/** draws the ArticleCategory groups and their articles */
	public BaseExpandableAdapter menuAdapter;
	protected CategoryNewsRequest newsRequest;

	private final int categoryId;

	public YwCategoryNewsListFragment(int categoryId) {
		this.categoryId = categoryId;
	}

	@Override
	public void initViews()
	{
		ExpandableListView listView = (ExpandableListView) super.findView(super.getResId("expandlistview"));
		listView.setAdapter(menuAdapter);
		// The adapter draws its own arrow.
		listView.setGroupIndicator(null);
		listView.setOnGroupClickListener(this);
		listView.setOnChildClickListener(this);
		if (newsRequest == null)
			newsRequest = new CategoryNewsRequest(categoryId, this, 0);
		newsRequest.load();
	}

	@Override
	public void onRequestSuccess(int requestType, Object result)
	{
		if (requestType != newsRequest.getRequestType())
			return;
		if (newsRequest.params.pageNum <= 1)
			menuAdapter.groups = (ArrayList) result;
		else
			menuAdapter.groups.addAll((ArrayList) result);
		menuAdapter.notifyDataSetChanged();
		// The menu shows every category, so the remaining pages follow at once.
		if (newsRequest.hasNextPage())
			newsRequest.loadNextPage();
	}

	@Override
	public void onRequestError(int requestType, Object error)
	{
		AlertDialogs.prepare(activity, -1, null);
		if (error instanceof BusinessException)
			AlertDialogs.show("提示", ((BusinessException) error).getMessage(), "确定");
		else
			AlertDialogs.show("提示", "发现一个异常", "确定");
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
	{
		if (listener != null)
			listener.onItemClick(this, menuAdapter.getChild(groupPosition, childPosition));
		return true;
	}

	/**
	 * Groups open and close as usual.
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
	{
		return false;
	}
}
