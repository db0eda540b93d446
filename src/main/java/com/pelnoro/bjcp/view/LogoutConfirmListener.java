/*
 * Dialog callback for MySelfActivity: choice 1 shows the loading dialog and runs a LogoutTask with
 * no arguments, while choice 0 and any other value do nothing. The request code is ignored.
 */
package com.pelnoro.bjcp.view;

import com.pelnoro.bjcp.task.LogoutTask;
import com.pelnoro.ui.DialogCallback;
import com.pelnoro.ui.LoadingDialog;

final class LogoutConfirmListener implements DialogCallback {
    final MySelfActivity activity;

    LogoutConfirmListener(MySelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirmResult(int requestCode, int choice) {
        if (choice == 0)
            return;
        if (choice == 1) {
            LoadingDialog.show(activity);
            new LogoutTask(activity).execute(new Void[0]);
            return;
        }
    }
}
