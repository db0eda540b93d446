/*
 * Builds rows from the orgInfoItem layout for a list of ListItem objects, choosing the icon and
 * click behaviour by item type. Title and plain rows hide the icon and take clicks on their text.
 * Phone rows show the layout's own icon, while email, URL and map rows show the link icon. Text
 * always comes from the item's "text" value, read as HTML and coloured black. Every call inflates
 * a new view and ignores convertView.
 */
package com.pelnoro.cno.o;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnoro.cno.ItemType;
import com.pelnoro.cno.ListItem;
import com.pelnoro.nsfwlib.DrawableRes;
import com.pelnoro.nsfwlib.IdRes;
import com.pelnoro.nsfwlib.LayoutRes;

import java.util.ArrayList;

import wyp.library.ui.listview.BaseListAdapter;

/**
 * Item适配器
 *
 */
public final class OrgInfoAdapter extends BaseListAdapter
{
	public OrgInfoAdapter(Context context, ArrayList dataList) {
		super(context, dataList);
	}
	
	@Override
	public View getView(int pos, View convertView, ViewGroup parent) 
	{
		View view = LayoutInflater.from(context).inflate(LayoutRes.orgInfoItem, null);
		TextView textView = (TextView) view.findViewById(IdRes.itemText);
		ImageView img = (ImageView) view.findViewById(IdRes.itemIcon);

		ListItem item = (ListItem) getItem(pos);
		
		textView.setTextColor(Color.BLACK);
		
		// Each type has its own independent if; an item whose type matches none keeps the layout's
		// default content.
		if (item.type == ItemType.TYPE_TITLE)
		{
			// The icon takes no space.
			img.setVisibility(View.GONE);
			// Unlike OrgDetailAdapter, title rows keep their current size here (getTextSize is in
			// pixels).
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize());
			// A null "text" value becomes the string null via String.valueOf before the HTML
			// parse.
			textView.setText(Html.fromHtml(String.valueOf(item.data.get("text"))));
			// Making the text clickable lets it take touches on itself, so the row's own item
			// click does not see them.
			textView.setClickable(true);
		}
		
		if (item.type == ItemType.TYPE_NONE)
		{
			img.setVisibility(View.GONE);
			textView.setText(Html.fromHtml(String.valueOf(item.data.get("text"))));
			textView.setClickable(true);
		}
		
		if (item.type == ItemType.TYPE_PHONE)
		{
			// The phone row keeps the layout's image, because no setImageResource call is made
			// here.
			img.setVisibility(View.VISIBLE);
			textView.setText(Html.fromHtml(String.valueOf(item.data.get("text"))));
		}
		
		if (item.type == ItemType.TYPE_EMAIL)
		{
			img.setVisibility(View.VISIBLE);
			img.setImageResource(DrawableRes.linkIcon);
			textView.setText(Html.fromHtml(String.valueOf(item.data.get("text"))));
		}
		
		if (item.type == ItemType.TYPE_URL)
		{
			img.setVisibility(View.VISIBLE);
			img.setImageResource(DrawableRes.linkIcon);
			textView.setText(Html.fromHtml(String.valueOf(item.data.get("text"))));
		}
		
		if (item.type == ItemType.TYPE_MAP)
		{
			img.setVisibility(View.VISIBLE);
			img.setImageResource(DrawableRes.linkIcon);
			textView.setText(Html.fromHtml(String.valueOf(item.data.get("text"))));
		}
		
		return view;
	}
}
