/*
 * Holds a row's title and arrow views. Child rows fill only the title and leave the arrow null.
 */
package com.pelnoro.bjcp.common;

import android.widget.ImageView;
import android.widget.TextView;

final class ExpandableHolder {
	public TextView titleView;
	public ImageView arrowView;
	final ExpandableMenuAdapter adapter;
	
	ExpandableHolder(ExpandableMenuAdapter adapter) {
		this.adapter = adapter;
	}
}
