/*
 * Dialog callback that exits on any answer: it calls LaunchActivity.exitApplication, then stops
 * the process with System.exit(0).
 */
package com.pelnoro.bjcp.view;

import com.pelnoro.ui.DialogCallback;

final class ExitAppCallback implements DialogCallback {

	final LaunchActivity activity;

	ExitAppCallback(LaunchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onConfirmResult(int requestCode, int choiceResult) {
		LaunchActivity.exitApplication(this.activity);
		System.exit(0);
	}

}
