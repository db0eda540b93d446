/*
 * Click listener holding a RegisterActivity; any click on the view it is attached to finishes that
 * activity.
 */
package com.pelnoro.bjcp.view;

import android.view.View;

final class RegisterFinishListener implements android.view.View.OnClickListener {
    final RegisterActivity activity;

    RegisterFinishListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
