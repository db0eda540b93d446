package com.pelnoro.bjcp.view.jsfw;

import com.pelnoro.ui.DialogCallback;

/**
 * Whichever button is pressed, this finishes the fragment's activity. Both arguments are ignored.
 */
final class WsxxFinishListener implements DialogCallback {

    final WsxxExpandlistFragment fragment;

    WsxxFinishListener(WsxxExpandlistFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public final void onConfirmResult(int buttonId, int v) {
        fragment.activity.finish();
    }
}
