package com.pelnoro.ui;

/**
 * Loads for a list driven by RefreshListHelper.
 */
public interface RefreshListener
{
	/** load the list again from its first page */
	public void onRefresh();
	/** load the page after the last one shown */
	public void onLoadMore();
}
