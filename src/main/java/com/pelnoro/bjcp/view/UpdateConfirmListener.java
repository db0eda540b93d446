/*
 * Handles the buttons of the dialog opened by UpdateAvailableListener. Choice 0 runs
 * LaunchActivity.exitApplication and then ends the process with System.exit(0). Choice 1 shows the
 * loading dialog and has the activity's appUpdater download UpdateInfo.downloadUrl as
 * UpdateInfo.apkName. Other values do nothing.
 */
package com.pelnoro.bjcp.view;

import com.pelnoro.bjcp.UpdateInfo;
import com.pelnoro.ui.DialogCallback;
import com.pelnoro.ui.LoadingDialog;

final class UpdateConfirmListener implements DialogCallback {
    final UpdateAvailableListener parent;

    UpdateConfirmListener(UpdateAvailableListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onConfirmResult(int requestCode, int choice) {
        if (choice == 0) {
            LaunchActivity.exitApplication(parent.activity);
            System.exit(0);
        } else if (choice == 1) {
            LoadingDialog.show(parent.activity);
            parent.activity.appUpdater.startDownload(parent.activity, UpdateInfo.downloadUrl, UpdateInfo.apkName);
            return;
        }
    }
}
