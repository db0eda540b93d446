package com.pelnoro.bjcp.view.sszy;

import android.content.Intent;

import com.pelnoro.bjcp.view.LoginActivity;
import com.pelnoro.ui.DialogCallback;

/**
 * Opens LoginActivity on confirm and closes NsrJcxxFragment; once logged in, the 纳税人基础信息 row
 * opens it again with the new session.
 */
final class NsrJcxxLoginListener implements DialogCallback{

    final NsrJcxxFragment fragment;
    
    NsrJcxxLoginListener(NsrJcxxFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onConfirmResult(int dialogId, int resultId) {

        fragment.startActivity(new Intent(fragment.activity, LoginActivity.class));
        fragment.finish();
    }
    
}
