/*
 * Holds the key and value TextViews of one row, so QsxxListAdapter can reuse them through the
 * row's tag instead of looking them up again.
 */
package com.pelnoro.bjcp.view.sszy;

import android.widget.TextView;

public final class QsxxViewHolder {

    final QsxxListAdapter adapter;

    public QsxxViewHolder(QsxxListAdapter adapter) {

        this.adapter = adapter;
    }

    public TextView keyView;
    public TextView valueView;
    
}
