/*
 * Backs a two-level expandable list. Each group row shows its summary title and an arrow, and its
 * child rows show titles from that group's articles list. WsxxExpandlistFragment either swaps in a
 * new groups list or appends through addGroups, then notifies. A group shows children only once
 * its articles list is filled, and positions serve as ids.
 */
package com.pelnoro.bjcp.view.jsfw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.nsfwlib.model.Article;
import com.pelnoro.nsfwlib.model.ArticleGroup;

import java.util.ArrayList;

public final class WsxxExpandlistAdapter extends BaseExpandableListAdapter {
	
	Context context;
	
	/**
	 * Raw list; every element must be an ArticleGroup, because each getter casts to it.
	 */
	public ArrayList groups;
	
	public WsxxExpandlistAdapter(Context _context) {
		groups = new ArrayList();
		context = _context;
	}
	
	/**
	 * Appends in order and notifies even when newGroups is empty; an element that is not an
	 * ArticleGroup fails the cast in the loop.
	 */
	public final void addGroups(ArrayList newGroups) {
		for (ArticleGroup newGroup : (ArrayList<ArticleGroup>) newGroups) {
			groups.add(newGroup);
		}
		this.notifyDataSetChanged();
	}
	
	/**
	 * Cached in each row's tag so that a reused row skips findViewById; child rows fill only title
	 * and leave arrow null.
	 */
	private static final class ViewHolder {
		ImageView arrow;
		TextView title;
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((ArticleGroup) groups.get(groupPosition)).articles.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The id is the child's position inside its group, so ids repeat across groups.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.wsxx_expandlist_item_item,
					null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.item_title_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Article item = (Article) ((ArticleGroup) groups.get(groupPosition)).articles.get(childPosition);
		holder.title.setText(item.title);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null articles list counts as zero children, so the framework asks for no child rows
		// and getGroupView hides the arrow.
		return ((ArticleGroup) groups.get(groupPosition)).articles==null?0:((ArticleGroup) groups.get(groupPosition)).articles.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.wsxx_expandlist_item, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.title_tv);
			holder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The arrow shows only for groups with loaded articles: the down image when expanded and
		// bszn_item when collapsed; unloaded groups hide it.
		if (getChildrenCount(groupPosition) > 0) {
			holder.arrow.setVisibility(View.VISIBLE);
			holder.arrow.setImageResource(R.drawable.bszn_item_down);
			if (!isExpanded) {
				holder.arrow.setImageResource(R.drawable.bszn_item);
			}
		} else {
			holder.arrow.setVisibility(View.GONE);
		}
		holder.title.setText(((ArticleGroup) groups.get(groupPosition)).summary.title);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
