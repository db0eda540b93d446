/*
 * Binds the contact rows built by JgszDetailFragment.buildContactItems, showing each row's name,
 * phone or email, and room from its data map. Newly inflated rows keep their views in a
 * ContactViewHolder tag, so recycled rows skip findViewById.
 */
package com.pelnoro.bjcp.view.ggcs.swt;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.cno.ListItem;
import com.pelnoro.cno.ItemType;

import java.util.ArrayList;

import wyp.library.ui.listview.BaseListAdapter;

public final class OrgContactAdapter extends BaseListAdapter {
	public OrgContactAdapter(Context context, ArrayList items) {
		super(context, items);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ContactViewHolder holder;
		if (convertView == null) {
			// A row is inflated only when there is no recycled view to reuse.
			view = LayoutInflater.from(this.context).inflate(R.layout.organization_datail_mx_item, null);
			holder = new ContactViewHolder((byte) 0);
			holder.name = (TextView) view.findViewById(R.id.name);
			holder.phone = (TextView) view.findViewById(R.id.phone);
			holder.arrow = (ImageView) view.findViewById(R.id.arrow);
			holder.room = (TextView) view.findViewById(R.id.room);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ContactViewHolder) convertView.getTag();
		}

		ListItem item = (ListItem) this.getItem(position);
		// Black is set on every bind, so recycled rows never keep another color.
		holder.name.setTextColor(Color.BLACK);
		holder.phone.setTextColor(Color.BLACK);
		// Values pass through Html.fromHtml, so any markup in them is rendered rather than shown
		// as text.
		holder.name.setText(Html.fromHtml("管理员：" + item.data.get("name")));
		holder.phone.setText(Html.fromHtml("电话：" + item.data.get("text")));
		holder.room.setText(Html.fromHtml("房间号：" + item.data.get("room")));
		// The phone line is first written with the 电话 label and is relabelled 邮箱 only for
		// TYPE_EMAIL rows; other types keep the phone label.
		if (item.type != ItemType.TYPE_PHONE) {
			if (item.type == ItemType.TYPE_EMAIL)
				holder.phone.setText(Html.fromHtml("邮箱：" + item.data.get("text")));
		}

		return view;
	}
}
