/*
 * Renders rows of Organization items, showing each name and, only when content is non-empty, the
 * content as a subtitle. Each new row caches its two text views in a WhdwViewHolder tag for reuse.
 */
package com.pelnoro.bjcp.view.ggcs.whdw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.cno.o.Organization;

import wyp.library.ui.listview.BaseListAdapter;
import wyp.library.util.StringUtil;

public final class WhdwItemAdapter extends BaseListAdapter {
	public WhdwItemAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		WhdwViewHolder holder;
		if (convertView == null) {
			// A row is inflated only when there is no recycled view to reuse.
			convertView = LayoutInflater.from(this.context).inflate(R.layout.whdw_list_item, null);
			holder = new WhdwViewHolder((byte) 0);
			holder.title = (TextView) convertView.findViewById(R.id.title_tv);
			holder.simpleTitle = (TextView) convertView.findViewById(R.id.simple_title_tv);
			convertView.setTag(holder);
		} else {
			holder = (WhdwViewHolder) convertView.getTag();
		}

		// Every item must be an Organization, or this cast throws ClassCastException.
		Organization item = (Organization) this.getItem(position);
		holder.title.setText(item.name);
		if (StringUtil.isNotEmpty(item.content)) {
			// Both branches set visibility because a
			// recycled row may still hold the previous item's state, and GONE frees the subtitle's
			// space.
			holder.simpleTitle.setVisibility(View.VISIBLE);
			holder.simpleTitle.setText(item.content);
		} else {
			holder.simpleTitle.setVisibility(View.GONE);
		}

		return convertView;
	}
}
