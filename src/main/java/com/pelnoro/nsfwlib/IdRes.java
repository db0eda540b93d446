/*
 * Holds the layout view ids as mutable static fields, so screens read them from here and an app
 * can reassign them before use.
 */
package com.pelnoro.nsfwlib;

import com.pelnoro.bj.cp.R;

/**
 * View ids inside the LayoutRes layouts.
 */
public final class IdRes
{
	public static int headerImage = R.id.header_image;
	public static int scrollView = R.id.scroll_view;
	public static int container = R.id.container;
	public static int listView = R.id.org_list;
	public static int itemText = R.id.item_text;
	public static int itemIcon = R.id.item_icon;
}
