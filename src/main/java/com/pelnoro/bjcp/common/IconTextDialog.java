package com.pelnoro.bjcp.common;

import android.content.Context;

import com.pelnoro.nsfwlib.view.MessageDialog;

public final class IconTextDialog extends MessageDialog {
	private IconTextDialog(Context context, String message) {
		super(context, message);
	}
	/**
	 * The text resource and icon are set after construction, then updateViews applies them before
	 * the dialog is returned.
	 */
	public static IconTextDialog create(Context context, int negativeText, int iconViewDrawResid, String message) {
		IconTextDialog dialog = new IconTextDialog(context, message);
		dialog.negativeTextRes = negativeText;
		dialog.iconRes = iconViewDrawResid;
		dialog.updateViews();
		return dialog;
	}

}
