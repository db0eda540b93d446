package com.pelnoro.ui;

/**
 * Row backgrounds (drawable ids) used by YwRoundCornerListView, chosen by the row's position.
 */
public final class RoundCornerListStyle
{
	/** the only row */
	public static int singleSelector;
	/** first row */
	public static int topSelector;
	/** last row */
	public static int bottomSelector;
	/** any row in between */
	public static int centerSelector;

	private RoundCornerListStyle() {
	}
}
