/*
 * Holds one row's views, so JxpgListAdapter can rebind a recycled row without looking them up
 * again.
 */
package com.pelnoro.bjcp.view.ztjz;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 列表的holder
 *
 */
public final class ViewHolder {
    final JxpgListAdapter adapter;
    public RelativeLayout rootLayout;
    public TextView titleView;

    protected ViewHolder(JxpgListAdapter adapter) {
        this.adapter = adapter;
    }
}
