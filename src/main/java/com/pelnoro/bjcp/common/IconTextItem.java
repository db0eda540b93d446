package com.pelnoro.bjcp.common;

import android.content.Context;

import com.pelnoro.nsfwlib.view.IconGridItem;

public final class IconTextItem extends IconGridItem {
	private IconTextItem(Context context, String label) {
		super(context, label);
	}
	/**
	 * The normal and pressed icons are set after construction, then updateViews applies them before
	 * the item is returned.
	 */
	public static IconTextItem create(Context context, int normalIconRes, int pressedIconRes, String label) {
		IconTextItem item = new IconTextItem(context, label);
		item.normalIconRes = normalIconRes;
		item.pressedIconRes = pressedIconRes;
		item.updateViews();
		return item;
	}

}
