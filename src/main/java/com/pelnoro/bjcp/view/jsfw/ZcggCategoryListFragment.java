/*
 * Category list page titled "政策公告", using a CategoryListAdapter. A category tap opens its article
 * list from FragmentFactory in a new BaseActivity, with this fragment as the listener. Article
 * taps from that list return here and open the detail page.
 */
package com.pelnoro.bjcp.view.jsfw;

import com.pelnoro.bjcp.common.CategoryListAdapter;
import com.pelnoro.bjcp.common.NewsMxActivity;
import com.pelnoro.bjcp.view.FragmentFactory;
import com.pelnoro.cno.YwCategoryListFragment;
import com.pelnoro.nsfwlib.FragmentListener;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.model.Article;
import com.pelnoro.nsfwlib.model.ArticleSummary;

public class ZcggCategoryListFragment extends YwCategoryListFragment implements FragmentListener {

	/**
	 * It listens to its own items: a category opens its articles, and an article of that list its
	 * page.
	 */
	public ZcggCategoryListFragment() {
		super.listener = this;
	}

	@Override
	public final void onItemClick(BaseFragment source, Object item) {
		if (source == this) {
			activity.startActivity(BaseActivity.createIntent(activity,
					FragmentFactory.createCategoryArticlesFragment(activity, (ArticleSummary) item, this)));
		} else {
			// Any source other than this fragment is taken as the article list, and its item is
			// cast to Article.
			activity.startActivity(NewsMxActivity.createIntent(activity, (Article) item));
		}
	}
	
	@Override
    public final void initViews() {
		super.setTitle("政策公告");
		super.adapter = new CategoryListAdapter(activity);
		super.initViews();
	}

}
