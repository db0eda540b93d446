/*
 * Caches the title view of one organization list row.
 */
package com.pelnoro.bjcp.common;

import android.widget.TextView;

final class OrganizationHolder {
	public TextView titleView;
	
	OrganizationHolder() {
	}
}
