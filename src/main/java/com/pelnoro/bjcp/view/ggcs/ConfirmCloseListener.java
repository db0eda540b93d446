package com.pelnoro.bjcp.view.ggcs;

import com.pelnoro.ui.DialogCallback;

/**
 * Used by ZsrlFragment after a failed load. Confirming finishes the fragment's host activity.
 */
final class ConfirmCloseListener
    implements DialogCallback
{
    final ZsrlFragment fragment;
    
    ConfirmCloseListener(ZsrlFragment paramZsrlFragment)
    {
        this.fragment = paramZsrlFragment;
    }
    
    @Override
    public final void onConfirmResult(int paramInt1, int paramInt2)
    {
        this.fragment.activity.finish();
    }
}
