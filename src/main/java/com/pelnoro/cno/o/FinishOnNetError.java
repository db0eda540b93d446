package com.pelnoro.cno.o;

import com.pelnoro.ui.DialogCallback;

/**
 * Closes the list fragment's activity on any dialog button; which and tag are ignored.
 */
final class FinishOnNetError implements DialogCallback
{
	final YwOrgListFragment fragment;
	
	FinishOnNetError(YwOrgListFragment frg) {
		fragment = frg;
	}
	
	@Override
	public void onConfirmResult(int which, int tag) {
		fragment.activity.finish();
	}
}
