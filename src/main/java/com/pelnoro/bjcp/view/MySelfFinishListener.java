package com.pelnoro.bjcp.view;

import android.view.View;

final class MySelfFinishListener implements android.view.View.OnClickListener {
    final MySelfActivity activity;

    MySelfFinishListener(MySelfActivity myselfactivity) {
        activity = myselfactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
