package com.pelnoro.bjcp.view.jsfw;

import com.pelnoro.bjcp.common.CategoryListAdapter;
import com.pelnoro.cno.YwCategoryListFragment;
import com.pelnoro.nsfwlib.FragmentItemListener;
import com.pelnoro.nsfwlib.base.BaseFragment;

public class ZcggCategoryListFragment extends YwCategoryListFragment implements FragmentItemListener {

	/**
	 * It listens to its own items. The empty onItemClick ignores them.
	 */
	public ZcggCategoryListFragment() {
		super.itemListener = this;
	}

	@Override
	public final void onItemClick(BaseFragment source, Object item) {
	}
	
	@Override
    public final void initViews() {
		super.setTitle("政策公告");
		// The adapter is set before the base setup runs.
		super.listAdapter = new CategoryListAdapter(activity);
		super.initViews();
	}

}
