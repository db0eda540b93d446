/*
 * Shows each ArticleSummary as one row with its title, reusing row views through a CategoryHolder
 * stored as the view's tag.
 */
package com.pelnoro.bjcp.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.nsfwlib.model.ArticleSummary;

import wyp.library.ui.listview.BaseListAdapter;

public final class CategoryListAdapter extends BaseListAdapter {
	public CategoryListAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CategoryHolder uiHolder;
		// A null convertView means there is no recycled row, so the layout is inflated and its
		// title view cached in the tag. Otherwise the tag holds the holder made here.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.category_list_item, null);
			
			uiHolder = new CategoryHolder();
			uiHolder.titleView = (TextView) convertView.findViewById(R.id.title_tv);
			
			convertView.setTag(uiHolder);
		} else {
			uiHolder = (CategoryHolder) convertView.getTag();
		}
		
		// Items must be ArticleSummary instances or the cast fails.
		ArticleSummary item = (ArticleSummary) getItem(position);
		uiHolder.titleView.setText(item.title);
		return convertView;
	}

}
