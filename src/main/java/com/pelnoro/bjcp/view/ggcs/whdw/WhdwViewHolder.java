/*
 * Caches the title and subtitle views of one WhdwItemAdapter row for reuse.
 */
package com.pelnoro.bjcp.view.ggcs.whdw;

import android.widget.TextView;

final class WhdwViewHolder {
	public TextView title;
	public TextView simpleTitle;

	private WhdwViewHolder() {
	}

	WhdwViewHolder(byte unused) {
		this();
	}
}
