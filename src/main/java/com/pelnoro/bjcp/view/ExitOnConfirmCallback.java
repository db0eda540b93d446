/*
 * Dialog callback that exits the app only when the choice result is 1, which shuts down through
 * LaunchActivity.exitApplication and then System.exit(0).
 */
package com.pelnoro.bjcp.view;

import com.pelnoro.ui.DialogCallback;

final class ExitOnConfirmCallback implements DialogCallback {

	final LaunchActivity activity;

	ExitOnConfirmCallback(LaunchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onConfirmResult(int requestCode, int choiceResult) {
		// The request code is not checked.
		if (choiceResult == 1) {
			LaunchActivity.exitApplication(this.activity);
			System.exit(0);
		}
	}

}
