package com.pelnoro.nsfwlib;

import com.pelnoro.bj.cp.R;

/**
 * Drawables of the library's organization detail screen.
 */
public final class DrawableRes
{
	public static int linkIcon = R.drawable.link_icon;
	public static int listBackground = R.drawable.list_background;
}
