/*
 * Renders a two-level list. Each group is an ArticleCategory titled by its header, and each child
 * is one of that category's articles. Group and child rows use different layouts, and each caches
 * its views in an ExpandableHolder tag for recycling.
 */
package com.pelnoro.bjcp.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.cno.BaseExpandableAdapter;
import com.pelnoro.nsfwlib.model.Article;
import com.pelnoro.nsfwlib.model.ArticleCategory;

public final class ExpandableMenuAdapter extends BaseExpandableAdapter {
	public ExpandableMenuAdapter(Context context) {
		super(context);
	}
	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ExpandableHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.cn_expandable_list_item, null);
			holder = new ExpandableHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.title_tv);
			holder.arrowView = (ImageView) convertView.findViewById(R.id.arrow);
			convertView.setTag(holder);
		} else {
			holder = (ExpandableHolder) convertView.getTag();
		}
		
		// Groups with no children hide the arrow, so an empty category shows only its title.
		if(getChildrenCount(groupPosition) > 0) {
			holder.arrowView.setVisibility(View.VISIBLE);
		} else {
			holder.arrowView.setVisibility(View.GONE);
		}
		
		// The icon follows the expansion state. It is set even while the arrow is hidden, so a
		// recycled row shows the right icon once the arrow becomes visible again.
		if(!isExpanded) {
			holder.arrowView.setImageResource(R.drawable.bsdz_item);
		} else {
			holder.arrowView.setImageResource(R.drawable.bsdz_item_down);
		}
		
		holder.titleView.setText(((ArticleCategory) groups.get(groupPosition)).header.title);
		return convertView;
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ExpandableHolder holder = null;
		if (convertView == null) {
			// Child rows use their own layout and never set arrowView.
			convertView = LayoutInflater.from(context).inflate(R.layout.cn_expandable_list_item_child, null);
			holder = new ExpandableHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.item_title_tv);
			convertView.setTag(holder);
		} else {
			holder = (ExpandableHolder) convertView.getTag();
		}
		
		// childPosition indexes the category's articles list, so it must be below that list's
		// size.
		ArticleCategory itemCategory = (ArticleCategory) groups.get(groupPosition);
		Article item = (Article) itemCategory.articles.get(childPosition);
		holder.titleView.setText(item.title);
		return convertView;
	}

}
