/*
 * Click listener holding a MySelfActivity; any click on the view it is attached to finishes that
 * activity.
 */
package com.pelnoro.bjcp.view;

import android.view.View;

final class MySelfFinishListener implements android.view.View.OnClickListener {
    final MySelfActivity activity;

    MySelfFinishListener(MySelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
