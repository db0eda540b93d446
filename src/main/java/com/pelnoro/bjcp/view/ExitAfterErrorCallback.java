/*
 * Dialog callback that ends the app after an error dialog, reaching the launch activity through
 * the parent's activity field.
 */
package com.pelnoro.bjcp.view;

import com.pelnoro.ui.DialogCallback;

final class ExitAfterErrorCallback implements DialogCallback {

	final ErrorDialogCallback parent;

	ExitAfterErrorCallback(ErrorDialogCallback parent) {
		this.parent = parent;
	}

	@Override
	public final void onConfirmResult(int requestCode, int choiceResult) {
		// Neither code is checked, so any answer exits.
		LaunchActivity.exitApplication(this.parent.activity);
		System.exit(0);
	}

}
