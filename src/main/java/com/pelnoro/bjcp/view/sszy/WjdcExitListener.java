/*
 * Dialog callback that finishes the WjdcFragment's activity on any result; WjdcFragment registers
 * it for failures to load the list.
 */
package com.pelnoro.bjcp.view.sszy;

import com.pelnoro.ui.DialogCallback;

final class WjdcExitListener implements DialogCallback {

    final WjdcFragment fragment;
    
    WjdcExitListener(WjdcFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onConfirmResult(int dialogId, int resultId) {

        fragment.activity.finish();
    }
}
