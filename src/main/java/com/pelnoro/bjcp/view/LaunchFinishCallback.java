/*
 * Fragment listener that moves from the launch screen to the main screen on any event, ignoring
 * the fragment and extra it receives.
 */
package com.pelnoro.bjcp.view;

import com.pelnoro.nsfwlib.FragmentListener;
import com.pelnoro.nsfwlib.base.BaseFragment;

final class LaunchFinishCallback implements FragmentListener {

	final LaunchActivity activity;

	LaunchFinishCallback(LaunchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(BaseFragment fragment, Object extra) {
		LaunchActivity.enterMain(this.activity);
	}

}
