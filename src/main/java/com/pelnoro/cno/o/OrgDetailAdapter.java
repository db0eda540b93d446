/*
 * Turns each ListItem of an organization's detail into a row from the orgDetailItem layout, styled
 * by the item's type. Titles get larger text and no icon, and plain rows get no icon. Phone rows
 * show whatever icon the layout holds, while email, URL and map rows show the link icon. Each
 * row's text is the item's "text" value, parsed as HTML and drawn in black. A fresh view is
 * inflated on each call; convertView is never reused.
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
 */
public final class OrgDetailAdapter extends BaseListAdapter
{
	public OrgDetailAdapter(Context context, ArrayList dataList) {
		super(context, dataList);
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) 
	{
		View view = LayoutInflater.from(context).inflate(LayoutRes.orgDetailItem, null);
		TextView textView = (TextView) view.findViewById(IdRes.itemText);
		ImageView img = (ImageView) view.findViewById(IdRes.itemIcon);

		ListItem item = (ListItem) getItem(pos);
		
		textView.setTextColor(Color.BLACK);
		
		// The type checks are separate ifs, not a chain; a type matching none of them returns the
		// row with the layout's default text and icon.
		if(item.type==ItemType.TYPE_TITLE){
			// The icon takes no space.
			img.setVisibility(View.GONE);
			// Title rows grow by 2 pixels over their current text size.
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize()+2);
			// Html.fromHtml renders tags and decodes entities in the value, and a null value shows
			// as the literal word null through String.valueOf.
			textView.setText(Html.fromHtml(String.valueOf(item.data.get("text"))));
			// A clickable TextView takes the touches that land on it, so these rows do not pass
			// those touches on to the list's item click.
			textView.setClickable(true);
		}
		
		if(item.type==ItemType.TYPE_NONE){
			img.setVisibility(View.GONE);
			textView.setText(Html.fromHtml(String.valueOf(item.data.get("text"))));
			textView.setClickable(true);
		}
		
		if(item.type==ItemType.TYPE_PHONE){
			// No image is set here, unlike the email, URL and map rows, so the icon is whatever
			// the layout or resource defines.
			img.setVisibility(View.VISIBLE);
			textView.setText(Html.fromHtml(String.valueOf(item.data.get("text"))));
		}
		
		if(item.type==ItemType.TYPE_EMAIL){
			img.setVisibility(View.VISIBLE);
			img.setImageResource(DrawableRes.linkIcon);
			textView.setText(Html.fromHtml(String.valueOf(item.data.get("text"))));
		}
		
		if(item.type==ItemType.TYPE_URL){
			img.setVisibility(View.VISIBLE);
			img.setImageResource(DrawableRes.linkIcon);
			textView.setText(Html.fromHtml(String.valueOf(item.data.get("text"))));
		}
		
		if(item.type==ItemType.TYPE_MAP){
			img.setVisibility(View.VISIBLE);
			img.setImageResource(DrawableRes.linkIcon);
			textView.setText(Html.fromHtml(String.valueOf(item.data.get("text"))));
		}

		return view;
	}

}
