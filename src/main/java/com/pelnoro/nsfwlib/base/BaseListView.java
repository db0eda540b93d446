package com.pelnoro.nsfwlib.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import wyp.library.ui.listview.BaseListAdapter;

/**
 * ListView of the library's list screens. Its rows use the app's row selector
 * (BaseListAdapter.selectorRes); the load-more footer (footerLayoutId) is added by the paging
 * helper that drives the list.
 */
public class BaseListView extends ListView
{
	public static int footerLayoutId;
	
	public BaseListView(Context context)
	{
		super(context);
		applySelector();
	}
	
	public BaseListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		applySelector();
	}
	
	public BaseListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		applySelector();
	}
	
	private void applySelector()
	{
		if (BaseListAdapter.selectorRes != 0)
		{
			setSelector(BaseListAdapter.selectorRes);
		}
	}
}
