package com.pelnoro.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.pelnoro.nsfwlib.base.BaseListView;

/**
 * Drives the loading of a paged list: startRefresh() loads the first page, and when the list is
 * scrolled to its end (the loading footer comes into view) while more pages exist, the next page
 * is loaded. Every load must be closed with finishLoading.
 */
public class RefreshListHelper implements AbsListView.OnScrollListener
{
	private final Activity activity;
	private final BaseListView listView;
	/** whether a first-page load also shows the modal LoadingDialog */
	private final boolean modalRefresh;
	/** the footer (BaseListView.footerLayoutId) shown while more rows can be loaded */
	private final View footerView;

	private RefreshListener refreshListener;
	private boolean loading;
	private boolean refreshing;
	private boolean hasMore;

	public RefreshListHelper(Activity activity, BaseListView listView, boolean modalRefresh) {
		this.activity = activity;
		this.listView = listView;
		this.modalRefresh = modalRefresh;
		footerView = LayoutInflater.from(activity).inflate(BaseListView.footerLayoutId, listView, false);
		// The footer is added before the adapter is set and is not selectable, so row positions
		// stay those of the adapter and a tap on the footer is no item click.
		listView.addFooterView(footerView, null, false);
		listView.setOnScrollListener(this);
	}

	/**
	 * @param itemListener receives the taps on the rows
	 */
	public final void setListeners(RefreshListener listener, AdapterView.OnItemClickListener itemListener)
	{
		refreshListener = listener;
		listView.setOnItemClickListener(itemListener);
	}

	/**
	 * Shows the loading state and loads the first page.
	 */
	public final void startRefresh()
	{
		loading = true;
		refreshing = true;
		showFooter(true);
		if (modalRefresh)
			LoadingDialog.show(activity);
		if (refreshListener != null)
			refreshListener.onRefresh();
	}

	/**
	 * Ends the running load. Loading the next page stays possible only while hasMore is true.
	 */
	public final void finishLoading(boolean hasMore)
	{
		if (refreshing && modalRefresh)
			LoadingDialog.dismiss();
		loading = false;
		refreshing = false;
		this.hasMore = hasMore;
		showFooter(hasMore);
	}

	private void showFooter(boolean show)
	{
		boolean shown = listView.getFooterViewsCount() > 0;
		if (show && !shown)
			listView.addFooterView(footerView, null, false);
		else if (!show && shown)
			listView.removeFooterView(footerView);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// The footer is the last item, so it is in view once the last row has been reached.
		if (hasMore && !loading && refreshListener != null && visibleItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount)
		{
			loading = true;
			refreshListener.onLoadMore();
		}
	}
}
