/*
 * Dialog callback that ends the activity behind ZsrlFragment once its error alert reports a
 * result.
 */
package com.pelnoro.bjcp.view.ggcs;

import com.pelnoro.ui.DialogCallback;

final class ConfirmCloseListener
    implements DialogCallback
{
    final ZsrlFragment fragment;
    
    ConfirmCloseListener(ZsrlFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public final void onConfirmResult(int requestCode, int choice)
    {
        // Ignores requestCode and choice, so any answer closes the screen.
        this.fragment.activity.finish();
    }
}
