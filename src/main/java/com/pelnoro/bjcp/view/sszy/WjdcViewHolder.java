/*
 * Caches the root layout and title TextView of one questionnaire row, so WjdcListAdapter can reuse
 * them through the row's tag.
 */
package com.pelnoro.bjcp.view.sszy;

import android.widget.RelativeLayout;
import android.widget.TextView;

public final class WjdcViewHolder {

    final WjdcListAdapter adapter;

    protected WjdcViewHolder(WjdcListAdapter adapter) {
        
        this.adapter = adapter;
    }

    public RelativeLayout rootLayout;
    
    public TextView titleView;
    
}
