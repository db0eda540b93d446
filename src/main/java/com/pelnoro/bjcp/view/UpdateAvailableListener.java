/*
 * Fragment listener for LaunchActivity that opens a two-button confirm dialog on any item click,
 * whatever the fragment or data.
 */
package com.pelnoro.bjcp.view;

import com.pelnoro.nsfwlib.FragmentListener;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.ui.AlertDialogs;

final class UpdateAvailableListener implements FragmentListener {
    final LaunchActivity activity;

    UpdateAvailableListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseFragment fragment, Object data) {
        // prepare is given the activity, request code -1 and the callback that receives the chosen
        // button, and it runs before showConfirm supplies the texts.
        AlertDialogs.prepare(activity, -1, new UpdateConfirmListener(this));
        AlertDialogs.showConfirm("\u8f6f\u4ef6\u66f4\u65b0", "\u68c0\u6d4b\u5230\u65b0\u7684\u66f4\u65b0\u7248\u672c", "\u9000\u51fa", "\u66f4\u65b0");
    }
}
