package com.pelnoro.nsfwlib;

import com.pelnoro.bj.cp.R;

/**
 * Layouts of the library's organization detail screen.
 */
public final class LayoutRes
{
	public static int orgDetailFragment = R.layout.org_detail_list_fragment;
	public static int orgDetailItem = R.layout.org_detail_item;
	public static int orgInfoItem = R.layout.org_info_item;
}
