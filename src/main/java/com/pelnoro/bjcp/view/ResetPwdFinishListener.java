/*
 * Click listener holding a ResetPwdActivity; any click on the view it is attached to finishes that
 * activity.
 */
package com.pelnoro.bjcp.view;

import android.view.View;

final class ResetPwdFinishListener implements android.view.View.OnClickListener {
    final ResetPwdActivity activity;

    ResetPwdFinishListener(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
