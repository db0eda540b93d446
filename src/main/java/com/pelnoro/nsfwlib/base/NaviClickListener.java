/*
 * Forwards a click to the map fragment's navigate(), which hands the located point to its
 * NavigationCallback.
 */
package com.pelnoro.nsfwlib.base;

import android.view.View;

/**
 * The map's "导航" button.
 */
final class NaviClickListener implements View.OnClickListener
{
	final YwMapFragment fragment;
	
	NaviClickListener(YwMapFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v)
	{
		fragment.navigate();
	}
}
