/*
 * Dialog callback that asks the JcxxFragment to refresh itself on any confirm result, whichever
 * dialog or button reported it.
 */
package com.pelnoro.bjcp.view.sszy;

import com.pelnoro.ui.DialogCallback;

final class JcxxRefreshListener implements DialogCallback{

    final JcxxFragment fragment;
    
    JcxxRefreshListener(JcxxFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onConfirmResult(int dialogId, int resultId) {

        fragment.refresh();
    }
    
}
