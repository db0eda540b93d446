package com.pelnoro.nsfwlib;

import com.pelnoro.nsfwlib.base.BaseFragment;

/**
 * A fragment reports to its owner that an item was chosen or that it has finished. data is the
 * chosen item, or null.
 */
public interface FragmentListener
{
	void onItemClick(BaseFragment fragment, Object data);
}
