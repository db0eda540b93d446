/*
 * Dialog callback that closes the YyfwFragment's activity on any result; it is used when loading
 * the invoice type list fails with a business error.
 */
package com.pelnoro.bjcp.view.sszy;

import com.pelnoro.ui.DialogCallback;

final class YyfwExitListener implements DialogCallback {

    final YyfwFragment fragment;

    YyfwExitListener(YyfwFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onConfirmResult(int dialogId, int resultId) {

        fragment.activity.finish();
    }
    
}
