/*
 * Click listener holding a LoginActivity; any click on the view it is attached to finishes that
 * activity.
 */
package com.pelnoro.bjcp.view;

import android.view.View;

final class LoginFinishListener implements android.view.View.OnClickListener {
    final LoginActivity activity;

    LoginFinishListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
