/*
 * Closes the activity that hosts the given JxpgFragment whenever the alert reports a result,
 * whatever the requestCode or choice.
 */
package com.pelnoro.bjcp.view.ztjz;

import com.pelnoro.ui.DialogCallback;

final class FinishCallback implements DialogCallback {


    final JxpgFragment fragment;

    FinishCallback(JxpgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirmResult(int requestCode, int choice) {
        fragment.activity.finish();
    }
}
