package com.pelnoro.ui;

import android.app.Activity;
import android.content.Context;

/**
 * 提示框. prepare() sets the context, request code and callback used by the next show call. The
 * dialogs are drawn by ConfirmDialog and cannot be cancelled with the back key.
 */
public final class AlertDialogs
{
	private static Context context;
	private static int requestCode;
	private static DialogCallback callback;

	private AlertDialogs() {
	}

	/**
	 * @param callback may be null; the choice is then dropped
	 */
	public static void prepare(Context ctx, int code, DialogCallback cb)
	{
		context = ctx;
		requestCode = code;
		callback = cb;
	}

	/**
	 * One button; it reports choice 1.
	 */
	public static void show(String title, String message, String button)
	{
		showDialog(title, message, new String[] { button });
	}

	/**
	 * Two buttons; left reports 0, right reports 1.
	 */
	public static void showConfirm(String title, String message, String left, String right)
	{
		showDialog(title, message, new String[] { left, right });
	}

	private static void showDialog(String title, String message, String[] buttons)
	{
		// A finished activity has no window to show a dialog in.
		if (context == null || (context instanceof Activity && ((Activity) context).isFinishing()))
			return;
		ConfirmDialog dialog = new ConfirmDialog(context, title, message, buttons);
		dialog.setCancelable(false);
		dialog.setCallback(requestCode, callback);
		dialog.show();
	}
}
