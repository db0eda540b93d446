/*
 * Caches the title view of one category list row so a recycled row skips the lookup.
 */
package com.pelnoro.bjcp.common;

import android.widget.TextView;

public final class CategoryHolder {
	public TextView titleView;
	
	protected CategoryHolder() {
	}
}
