/*
 * Caches one contact row's views; OrgContactAdapter stores it as the row's tag for reuse.
 */
package com.pelnoro.bjcp.view.ggcs.swt;

import android.widget.ImageView;
import android.widget.TextView;

final class ContactViewHolder {
	TextView name;
	TextView phone;
	TextView room;
	ImageView arrow;

	private ContactViewHolder() {
	}

	ContactViewHolder(byte unused) {
		this();
	}
}
