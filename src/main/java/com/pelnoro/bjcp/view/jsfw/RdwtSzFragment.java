/*
 * Search list fragment, built with a load type, that is the listener of its own events and of the
 * results it opens. onItemClick tells two kinds of item apart: a SearchRequest raised by this
 * fragment opens a result list in a new BaseActivity, with a NewsListAdapter and this fragment as
 * its listener. Any other item is taken as an Article and opens the detail page.
 */
package com.pelnoro.bjcp.view.jsfw;

import android.content.Intent;

import com.pelnoro.bjcp.common.NewsListAdapter;
import com.pelnoro.bjcp.common.NewsMxActivity;
import com.pelnoro.cno.cn.SearchRequest;
import com.pelnoro.cno.cn.YwCnSearchListFragment;
import com.pelnoro.cno.cn.YwCnSearchResultListFragment;
import com.pelnoro.nsfwlib.FragmentListener;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.model.Article;

public class RdwtSzFragment extends YwCnSearchListFragment implements FragmentListener {

    private static final String TAG = RdwtSzFragment.class.getSimpleName();
    
	public RdwtSzFragment(int loadType) {
		super(loadType);
		// Set in the constructor, so it is in place before any item can be clicked.
		super.listener = this;
	}

	@Override
	public final void onItemClick(BaseFragment source, Object item) {
	    if (source == this && item instanceof SearchRequest) {
	        SearchRequest request = (SearchRequest) item;
	        YwCnSearchResultListFragment srFragment = new YwCnSearchResultListFragment(request);
	        srFragment.adapter = new NewsListAdapter(activity);
	        srFragment.setTitle("搜索");
	        srFragment.listener = this;
	        Intent srIntent = BaseActivity.createIntent(this.activity, srFragment);
	        this.startActivity(srIntent);
	    } else {
            // Result taps from the search result fragment land here; any item that is not a
            // SearchRequest from this fragment is cast to Article.
            Intent intent = NewsMxActivity.createIntent(activity, (Article) item);
            startActivity(intent);
	    }
	}
	
}
