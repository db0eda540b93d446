/*
 * Dialog callback that finishes the fragment's activity for any request code and any choice.
 */
package com.pelnoro.bjcp.view.jsfw;

import com.pelnoro.ui.DialogCallback;

final class WsxxFinishListener implements DialogCallback {

    final WsxxExpandlistFragment fragment;

    WsxxFinishListener(WsxxExpandlistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirmResult(int requestCode, int choice) {
        fragment.activity.finish();
    }
}
