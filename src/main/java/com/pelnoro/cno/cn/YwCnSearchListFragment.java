/*
 * Adds a keyword search bar to the category news list. initViews must run before any editor
 * action, because it looks up the search bar and registers this fragment as its editor-action
 * listener. Pressing the keyboard's search key hides the keyboard. For a non-blank keyword it then
 * passes a new SearchRequest for the current list's type to the fragment's listener through
 * onItemClick; the search is not loaded here.
 */
package com.pelnoro.cno.cn;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.pelnoro.cno.YwCategoryNewsListFragment;

import wyp.library.callback.RequestListener;
import wyp.library.ui.view.WypSearchBar;
import wyp.library.util.StringUtil;

/**
 * 按关键字搜索
 */
public class YwCnSearchListFragment extends YwCategoryNewsListFragment
		implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener,
		TextView.OnEditorActionListener, RequestListener
{
	/**
	 * Static, so every instance returns this same layout from getLayoutId, whatever category the
	 * constructor was given.
	 */
	public static int layoutId = 0;
	@Override
	public final Object getLayoutId()
	{
		return layoutId;
	}
	
	public YwCnSearchListFragment(int categoryId) {
		super(categoryId);
	}
	
	public int pageIndex = 1;
	/** 查询框 */
	private WypSearchBar searchBar;
	
	@Override
	public final void initViews() 
	{
		super.initViews();
		searchBar = (WypSearchBar) super.findView(super.getResId("wyp_search_layout"));
		searchBar.editText.setOnEditorActionListener(this);
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 
	{
		boolean handled = false;
		// Only the search action is consumed; any other action returns false, so the editor keeps
		// its default handling.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			InputMethodManager im = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			// If the input method is not active, nothing is sent, yet the search action is still
			// reported as handled.
			if (im.isActive()) {
				im.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
				// Trimming turns a keyword of only spaces, such as "   ", into an empty string,
				// which the check below drops.
				String searchKey = searchBar.editText.getText().toString().trim();
				if (listener != null && StringUtil.isNotEmpty(searchKey)) 
				{
					SearchRequest request = new SearchRequest(newsRequest.params.getType(), searchKey);
					listener.onItemClick(this, request);
				}
			}
			handled = true;
		}
		return handled;
	}
}
