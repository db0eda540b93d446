/*
 * Lists Article items as rows showing only the title, reusing recycled rows through a NewsHolder
 * kept in each view's tag.
 */
package com.pelnoro.bjcp.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.nsfwlib.model.Article;

import wyp.library.ui.listview.BaseListAdapter;

public final class NewsListAdapter extends BaseListAdapter {
	public NewsListAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		NewsHolder holder;
		// Only a fresh row inflates the layout and looks up the title; a recycled row reads its
		// holder back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.news_list_item, null);
			
			holder = new NewsHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.title_tv);
			
			convertView.setTag(holder);
		} else {
			holder = (NewsHolder) convertView.getTag();
		}
		
		// Items must be Article instances or the cast fails.
		Article item = (Article) getItem(position);
		holder.titleView.setText(item.title);
		return convertView;
	}

}
