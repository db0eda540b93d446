/*
 * A category news request that also carries a search keyword, and hands each successful response
 * to a new NewsListRequest built around the same listener.
 */
package com.pelnoro.cno.cn;

import com.pelnoro.cno.CategoryNewsRequest;
import com.pelnoro.cno.NewsListRequest;

import wyp.library.callback.RequestListener;

public final class SearchRequest extends CategoryNewsRequest implements RequestListener
{
	public SearchRequest(int categoryId, String searchKey) {
		super(categoryId, null, 0);
		params.keyword = searchKey;
	}
	
	@Override
	public final void onRequestSuccess(int requestId, Object result)
	{
		new NewsListRequest(0, listener, 0).onRequestSuccess(requestId, result);
	}
}
