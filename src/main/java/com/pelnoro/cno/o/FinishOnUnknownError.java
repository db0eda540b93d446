package com.pelnoro.cno.o;

import com.pelnoro.ui.DialogCallback;

/**
 * Closes the list fragment's activity on any dialog button; requestCode and choice are ignored.
 */
final class FinishOnUnknownError implements DialogCallback
{
	final YwOrgListFragment fragment;
	
	FinishOnUnknownError(YwOrgListFragment frg) {
		fragment = frg;
	}
	
	@Override
	public void onConfirmResult(int requestCode, int choice) {
		fragment.activity.finish();
	}
}
