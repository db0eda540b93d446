/*
 * Category list page titled "业务专题", using a CategoryListAdapter. Tapping a category opens
 * FragmentFactory's article list for it in a new BaseActivity, with this fragment as that list's
 * listener. Article taps from there come back here and open the detail page.
 */
package com.pelnoro.bjcp.view.jsfw;

import android.widget.AdapterView;

import com.pelnoro.bjcp.common.CategoryListAdapter;
import com.pelnoro.bjcp.common.NewsMxActivity;
import com.pelnoro.bjcp.view.FragmentFactory;
import com.pelnoro.cno.YwCategoryListFragment;
import com.pelnoro.nsfwlib.FragmentListener;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.model.Article;
import com.pelnoro.nsfwlib.model.ArticleSummary;

public class YwztCategoryListFragment extends YwCategoryListFragment implements AdapterView.OnItemClickListener, FragmentListener {

	/**
	 * It listens to its own items: a category opens its articles, and an article of that list its
	 * page.
	 */
	public YwztCategoryListFragment() {
		super.listener = this;
	}
	
	@Override
	public final void onItemClick(BaseFragment source, Object item) {
		if (source == this) {
			activity.startActivity(BaseActivity.createIntent(activity,
					FragmentFactory.createCategoryArticlesFragment(activity, (ArticleSummary) item, this)));
		} else {
			// Items from any source other than this fragment are cast to Article.
			activity.startActivity(NewsMxActivity.createIntent(activity, (Article) item));
		}
	}
	
	@Override
    public final void initViews() {
		super.setTitle("业务专题");
		// The adapter is assigned before super.initViews runs.
		super.adapter = new CategoryListAdapter(activity);
		super.initViews();
	}

}
