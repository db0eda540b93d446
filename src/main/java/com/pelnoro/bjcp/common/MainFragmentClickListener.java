/*
 * Forwards any click to the fragment's openPersonalCenter, so AbsMainFragment can attach a single
 * listener to its title bar button.
 */
package com.pelnoro.bjcp.common;

import android.view.View;

final class MainFragmentClickListener implements View.OnClickListener {
	final AbsMainFragment fragment;
	
	MainFragmentClickListener(AbsMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.openPersonalCenter();
	}
}
