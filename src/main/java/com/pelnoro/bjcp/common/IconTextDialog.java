package com.pelnoro.bjcp.common;

import android.content.Context;

import com.pelnoro.nsfwlib.view.MessageDialog;

public final class IconTextDialog extends MessageDialog {
	private IconTextDialog(Context context, String message) {
		super(context, message);
	}
	/**
	 * The normal and pressed icons are set after construction, then updateViews applies them before
	 * the dialog is returned.
	 */
	public static IconTextDialog create(Context context, int normalIconRes, int pressedIconRes, String message) {
		IconTextDialog dialog = new IconTextDialog(context, message);
		dialog.normalIconRes = normalIconRes;
		dialog.pressedIconRes = pressedIconRes;
		dialog.updateViews();
		return dialog;
	}

}
