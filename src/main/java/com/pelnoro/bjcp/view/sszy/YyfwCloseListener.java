/*
 * Dialog callback that finishes the YyfwFragment's activity on any result; it is used for errors
 * that are not validation, login or business failures.
 */
package com.pelnoro.bjcp.view.sszy;

import com.pelnoro.ui.DialogCallback;

final class YyfwCloseListener implements DialogCallback {

    final YyfwFragment fragment;

    YyfwCloseListener(YyfwFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onConfirmResult(int dialogId, int resultId) {

        fragment.activity.finish();
    }
}
