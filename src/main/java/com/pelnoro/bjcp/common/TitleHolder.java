/*
 * Caches the title view of one title list row.
 */
package com.pelnoro.bjcp.common;

import android.widget.TextView;

final class TitleHolder {
	public TextView titleView;
	
	TitleHolder() {
	}
}
