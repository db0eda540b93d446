package com.pelnoro.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.pelnoro.bj.cp.R;

/**
 * 加载框. One modal progress dialog for the whole app; show() replaces any dialog still up.
 */
public final class LoadingDialog
{
	private static Dialog dialog;

	private LoadingDialog() {
	}

	public static void show(Context context)
	{
		dismiss();
		if (context instanceof Activity && ((Activity) context).isFinishing())
			return;
		Dialog d = new Dialog(context);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.loading_dialog);
		d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		((TextView) d.findViewById(R.id.loading_text)).setText("正在加载...");
		d.setCancelable(false);
		d.show();
		dialog = d;
	}

	/**
	 * Does nothing when no dialog is shown; a dialog whose activity is gone is dropped quietly.
	 */
	public static void dismiss()
	{
		Dialog d = dialog;
		dialog = null;
		if (d == null)
			return;
		try {
			d.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
