/*
 * Dialog callback that finishes the NsrJcxxFragment's host activity on any confirm result,
 * ignoring both the dialog and result ids.
 */
package com.pelnoro.bjcp.view.sszy;

import com.pelnoro.ui.DialogCallback;

final class NsrJcxxCloseListener implements DialogCallback {

    final NsrJcxxFragment fragment;
    
    NsrJcxxCloseListener(NsrJcxxFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onConfirmResult(int dialogId, int resultId) {

        fragment.activity.finish();
    }
}
