package com.pelnoro.bjcp.common;

import android.view.View;

/**
 * Closes the given WebActivity when the view is clicked.
 */
final class WebBackClickListener implements View.OnClickListener {
  final WebActivity activity;

  WebBackClickListener(WebActivity paramWebActivity) {
    activity = paramWebActivity;
  }

  @Override
  public final void onClick(View paramView) {
    activity.finish();
  }
}
