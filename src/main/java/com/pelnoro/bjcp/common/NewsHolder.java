/*
 * Caches the title view of one news list row for reuse.
 */
package com.pelnoro.bjcp.common;

import android.widget.TextView;

final class NewsHolder {
	public TextView titleView;
	
	NewsHolder() {
	}
}
