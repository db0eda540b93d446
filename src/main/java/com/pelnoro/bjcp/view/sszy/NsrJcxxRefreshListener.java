package com.pelnoro.bjcp.view.sszy;

import com.pelnoro.ui.DialogCallback;

/**
 * Dialog callback that reloads NsrJcxxFragment whatever the dialog result is.
 */
final class NsrJcxxRefreshListener implements DialogCallback{

    final NsrJcxxFragment fragment;
    
    NsrJcxxRefreshListener(NsrJcxxFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onConfirmResult(int dialogId, int resultId) {

        fragment.refresh();
    }
    
}
