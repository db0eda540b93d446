package com.pelnoro.bjcp.view.jsfw;

import android.widget.AdapterView;

import com.pelnoro.bjcp.common.CategoryListAdapter;
import com.pelnoro.cno.YwCategoryListFragment;
import com.pelnoro.nsfwlib.FragmentListener;
import com.pelnoro.nsfwlib.base.BaseFragment;

public class YwztCategoryListFragment extends YwCategoryListFragment implements AdapterView.OnItemClickListener, FragmentListener {

	/**
	 * It listens to its own items, but onItemClick is empty, so clicks do nothing.
	 */
	public YwztCategoryListFragment() {
		super.listener = this;
	}
	
	@Override
	public final void onItemClick(BaseFragment source, Object item) {
	}
	
	@Override
    public final void initViews() {
		super.setTitle("业务专题");
		// The adapter is assigned before the base initViews runs.
		super.adapter = new CategoryListAdapter(activity);
		super.initViews();
	}

}
