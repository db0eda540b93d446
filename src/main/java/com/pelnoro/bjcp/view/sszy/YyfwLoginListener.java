/*
 * Dialog callback for a login-required failure: it starts LoginActivity from the YyfwFragment and
 * at once asks the fragment to refresh, without waiting for the login result.
 */
package com.pelnoro.bjcp.view.sszy;

import android.content.Intent;

import com.pelnoro.bjcp.view.LoginActivity;
import com.pelnoro.ui.DialogCallback;

final class YyfwLoginListener implements DialogCallback {

    final YyfwFragment fragment;

    YyfwLoginListener(YyfwFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onConfirmResult(int dialogId, int resultId) {

        Intent intent = new Intent(fragment.activity, LoginActivity.class);
        fragment.startActivity(intent);

        // 刷新
        fragment.refresh();

    }

}
