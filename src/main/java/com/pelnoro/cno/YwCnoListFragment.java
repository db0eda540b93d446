package com.pelnoro.cno;

import com.pelnoro.nsfwlib.FragmentListener;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.ui.RefreshListHelper;

import wyp.library.ui.listview.BaseListAdapter;

/**
 * Base of the cno list fragments: the content type they list, the adapter of their rows, the
 * listener told about a chosen row and the helper that pages the list.
 */
public abstract class YwCnoListFragment extends BaseFragment
{
	/** content type (news type, organization type, category type) */
	public int type;
	/** receives onItemClick(this, row) */
	public FragmentListener listener;
	/** adapter of the rows */
	public BaseListAdapter adapter;
	protected RefreshListHelper listHelper;
}
