package com.pelnoro.bjcp.view.jsfw;

import com.pelnoro.bjcp.common.CategoryListAdapter;
import com.pelnoro.cno.YwCategoryListFragment;
import com.pelnoro.nsfwlib.FragmentListener;
import com.pelnoro.nsfwlib.base.BaseFragment;

public class ZcggCategoryListFragment extends YwCategoryListFragment implements FragmentListener {

	/**
	 * It listens to its own items. The empty onItemClick ignores them.
	 */
	public ZcggCategoryListFragment() {
		super.listener = this;
	}

	@Override
	public final void onItemClick(BaseFragment source, Object item) {
	}
	
	@Override
    public final void initViews() {
		super.setTitle("政策公告");
		// The adapter is set before the base setup runs.
		super.adapter = new CategoryListAdapter(activity);
		super.initViews();
	}

}
