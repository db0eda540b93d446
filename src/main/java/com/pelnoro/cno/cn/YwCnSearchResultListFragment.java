package com.pelnoro.cno.cn;

import com.pelnoro.cno.YwNewsListFragment;

/**
 * 搜索结果: the articles found by a SearchRequest, shown as a news list (one page).
 */
public class YwCnSearchResultListFragment extends YwNewsListFragment
{
	public YwCnSearchResultListFragment(SearchRequest request) {
		request.listener = this;
		pageRequest = request;
	}
}
