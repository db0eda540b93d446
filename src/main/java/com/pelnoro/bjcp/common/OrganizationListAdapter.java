/*
 * Lists Organization items by name, one row each, and keeps a recycled row's title view in an
 * OrganizationHolder tag.
 */
package com.pelnoro.bjcp.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.cno.o.Organization;

import wyp.library.ui.listview.BaseListAdapter;

public final class OrganizationListAdapter extends BaseListAdapter {
	public OrganizationListAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		OrganizationHolder holder;
		// Only a fresh row inflates the layout and looks up the title; a recycled row reads its
		// holder from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.organization_list_item, null);
			
			holder = new OrganizationHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.title_tv);
			
			convertView.setTag(holder);
		} else {
			holder = (OrganizationHolder) convertView.getTag();
		}
		
		// Items must be Organization instances or the cast fails.
		Organization item = (Organization) getItem(position);
		holder.titleView.setText(item.name);
		return convertView;
	}

}
