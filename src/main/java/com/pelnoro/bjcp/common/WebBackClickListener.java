/*
 * Click listener that finishes the WebActivity it was built with, closing that screen whenever the
 * bound view is tapped.
 */
package com.pelnoro.bjcp.common;

import android.view.View;

final class WebBackClickListener implements View.OnClickListener {
  final WebActivity activity;

  WebBackClickListener(WebActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.finish();
  }
}
