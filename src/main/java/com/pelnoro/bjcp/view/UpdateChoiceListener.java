package com.pelnoro.bjcp.view;

import com.pelnoro.bjcp.UpdateInfo;
import com.pelnoro.ui.DialogCallback;
import com.pelnoro.ui.LoadingDialog;

/**
 * Handles the update prompt's buttons. The button index is the choice, and values other than 0 and
 * 1 do nothing.
 */
final class UpdateChoiceListener implements DialogCallback {
    final UpdatePromptListener parent;

    UpdateChoiceListener(UpdatePromptListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onConfirmResult(int requestCode, int choice) {
        if (choice == 0) {
            // Choice 0 hands control back to LaunchActivity. The app keeps running.
            LaunchActivity.enterMain(parent.activity);
        } else
        if (choice == 1) {
            // Choice 1 shows a loading dialog, then downloads UpdateInfo.apkName from
            // UpdateInfo.downloadUrl.
            LoadingDialog.show(parent.activity);
            parent.activity.appUpdater.startDownload(parent.activity, UpdateInfo.downloadUrl, UpdateInfo.apkName);
            return;
        }
    }
}
