/*
 * Renders the rows of an organization's detail list, choosing text, color and arrow from each
 * ListItem's type. Title and plain rows are black. Phone, link and map rows use the main color and
 * show an arrow.
 */
package com.pelnoro.bjcp.common;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.BjcpApplication;
import com.pelnoro.cno.ItemType;
import com.pelnoro.cno.ListItem;

import wyp.library.ui.listview.BaseListAdapter;

public final class OrganizationDetailAdapter extends BaseListAdapter {
	public OrganizationDetailAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a new row on every call instead of reusing convertView, so per-type changes
		// such as the enlarged title font never carry over to another row.
		convertView = LayoutInflater.from(context).inflate(R.layout.organization_detail_item, null);
		TextView titleTV = (TextView) convertView.findViewById(R.id.title_tv);
		ImageView arrowIV = (ImageView) convertView.findViewById(R.id.arrow);
		
		ListItem listItem = (ListItem) getItem(position);
		if (listItem.type == ItemType.TYPE_TITLE) {
			arrowIV.setVisibility(View.GONE);
			// Grows the text by 2 pixels over the layout's size; for example, 30px becomes 32px.
			titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTV.getTextSize() + 2);
			// Title rows show only the value, without its label. Title and plain rows parse their
			// text as HTML.
			titleTV.setText(Html.fromHtml(listItem.values[1]));
			titleTV.setClickable(true);
			titleTV.setTextColor(Color.BLACK);
		}
		
		// Each row matches at most one of these checks. A type none of them names keeps the
		// layout's defaults.
		if (listItem.type == ItemType.TYPE_NONE) {
			arrowIV.setVisibility(View.GONE);
			titleTV.setText(Html.fromHtml(listItem.values[0] + "：" + listItem.values[1]));
			titleTV.setClickable(true);
			titleTV.setTextColor(Color.BLACK);
		}
		
		// Phone rows show the arrow but keep the layout's arrow image, while link and map rows set
		// item_arrow.
		if (listItem.type == ItemType.TYPE_PHONE) {
			arrowIV.setVisibility(View.VISIBLE);
			// 电话类型
			titleTV.setText(listItem.values[0] + "：" + listItem.values[1]);
			titleTV.setTextColor(BjcpApplication.instance.getResources().getColor(R.color.main_color));
		}
		
		if (listItem.type == ItemType.TYPE_URL) {
			arrowIV.setVisibility(View.VISIBLE);
			arrowIV.setImageResource(R.drawable.item_arrow);
			titleTV.setText(listItem.values[0] + "：" + listItem.values[1]);
			titleTV.setTextColor(BjcpApplication.instance.getResources().getColor(R.color.main_color));
		}
		
		if (listItem.type == ItemType.TYPE_MAP) {
			arrowIV.setVisibility(View.VISIBLE);
			arrowIV.setImageResource(R.drawable.item_arrow);
			titleTV.setText(listItem.values[0] + "：" + listItem.values[1]);
			titleTV.setTextColor(BjcpApplication.instance.getResources().getColor(R.color.main_color));
		}
		return convertView;
	}

}
