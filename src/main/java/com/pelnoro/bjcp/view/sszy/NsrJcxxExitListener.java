/*
 * Dialog callback that closes the NsrJcxxFragment's activity on any confirm result; the dialog id
 * and result id are not examined.
 */
package com.pelnoro.bjcp.view.sszy;

import com.pelnoro.ui.DialogCallback;

final class NsrJcxxExitListener implements DialogCallback{

    final NsrJcxxFragment fragment;
    
    NsrJcxxExitListener(NsrJcxxFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onConfirmResult(int dialogId, int resultId) {

        fragment.activity.finish();
    }
    
}
