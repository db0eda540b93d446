/*
 * Fragment listener that, on any event, shows a one-button dialog for the error it holds and then
 * ends the app when that dialog is answered.
 */
package com.pelnoro.bjcp.view;

import com.pelnoro.nsfwlib.FragmentListener;
import com.pelnoro.nsfwlib.exception.BusinessException;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.ui.AlertDialogs;

final class ErrorDialogCallback implements FragmentListener {

	final LaunchActivity activity;

	private final Object message;

	ErrorDialogCallback(LaunchActivity activity, Object message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void onItemClick(BaseFragment fragment, Object extra) {
		// The exit handler is registered before the dialog is shown, so answering it runs
		// ExitAfterErrorCallback.
		AlertDialogs.prepare(this.activity, -1, new ExitAfterErrorCallback(this));
		// Only a BusinessException shows its own text; any other message, including null, gets the
		// generic notice.
		if (this.message instanceof BusinessException) {
			final BusinessException exception = (BusinessException) this.message;
			AlertDialogs.show("提示", exception.getMessage(), "确定");
		} else {
			AlertDialogs.show("提示", "发现一个异常", "确定");
		}
	}

}
