/*
 * Selection listener handed to the invoice type spinner; onSelected ignores the position, so
 * choosing a type triggers no further work.
 */
package com.pelnoro.bjcp.view.sszy;

import com.pelnoro.bjcp.view.sz.ui.SpinnerItemListener;

final class YyfwSpinnerListener implements SpinnerItemListener {

    final YyfwFragment fragment;

    YyfwSpinnerListener(YyfwFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onSelected(int position) {


    }

}
