/*
 * Dialog callback that closes the JcxxFragment's activity on any confirm result; neither the
 * dialog id nor the result id is examined.
 */
package com.pelnoro.bjcp.view.sszy;

import com.pelnoro.ui.DialogCallback;

final class JcxxExitListener implements DialogCallback{

    final JcxxFragment fragment;
    
    JcxxExitListener(JcxxFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onConfirmResult(int dialogId, int resultId) {

        fragment.activity.finish();
    }
    
}
