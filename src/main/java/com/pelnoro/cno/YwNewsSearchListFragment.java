package com.pelnoro.cno;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import wyp.library.ui.view.WypSearchBar;

/**
 * 可搜索的资讯列表: a news list with a search bar above it. The search key (or the enter key) lists
 * the articles whose title contains the text typed; an empty text lists all articles again.
 */
public class YwNewsSearchListFragment extends YwNewsListFragment implements TextView.OnEditorActionListener
{
	public static int layoutId = 0;

	private WypSearchBar searchBar;

	@Override
	public Object getLayoutId()
	{
		return layoutId;
	}

	@Override
	public void initViews()
	{
		super.initViews();
		searchBar = (WypSearchBar) super.findView(super.getResId("wyp_search_layout"));
		searchBar.editText.setOnEditorActionListener(this);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		boolean enterKey = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
				&& event.getAction() == KeyEvent.ACTION_DOWN;
		if (actionId != EditorInfo.IME_ACTION_SEARCH && !enterKey)
			return false;
		InputMethodManager im = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		im.hideSoftInputFromWindow(v.getWindowToken(), 0);
		pageRequest.params.keyword = searchBar.editText.getText().toString().trim();
		listHelper.startRefresh();
		return true;
	}
}
