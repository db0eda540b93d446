/*
 * Click listener that closes the capture activity it holds whenever its view is clicked.
 */
package com.pelnoro.bjcp.view;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {

	final CaptureActivity activity;

	FinishOnClickListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}

}
