/*
 * Fragment listener that answers any event by asking whether to install a newer version.
 * UpdateChoiceListener receives the answer.
 */
package com.pelnoro.bjcp.view;

import com.pelnoro.nsfwlib.FragmentListener;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.ui.AlertDialogs;

final class UpdatePromptListener implements FragmentListener {

	final LaunchActivity activity;

	UpdatePromptListener(LaunchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(BaseFragment fragment, Object extra) {
		// Registered with request code -1 before showConfirm. The buttons read 暂不更新 (not now) and
		// 更新 (update).
		AlertDialogs.prepare(this.activity, -1, new UpdateChoiceListener(this));
		AlertDialogs.showConfirm("更新提示", "检测到新的更新版本", "暂不更新", "更新");
	}

}
