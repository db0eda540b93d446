/*
 * Lists Item entries by their itemName, reusing the organization row layout with its arrow hidden
 * and a 15sp title.
 */
package com.pelnoro.bjcp.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.model.Item;

import wyp.library.ui.listview.BaseListAdapter;

public final class TitleListAdapter extends BaseListAdapter {
	public TitleListAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TitleHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.organization_list_item, null);
			
			// INVISIBLE rather than GONE, so the arrow keeps its space in the row.
			ImageView arrow = (ImageView) convertView.findViewById(R.id.arrow);
			arrow.setVisibility(View.INVISIBLE);
			
			holder = new TitleHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.title_tv);
			// Set once at inflation; recycled rows keep this size, so it never needs resetting.
			holder.titleView.setTextSize(15f);
			
			convertView.setTag(holder);
		} else {
			holder = (TitleHolder) convertView.getTag();
		}
		
		// Items must be Item instances or the cast fails.
		Item item = (Item) getItem(position);
		holder.titleView.setText(item.itemName);
		return convertView;
	}
}
