package com.pelnoro.cno;

import android.content.Context;
import android.widget.BaseExpandableListAdapter;

import com.pelnoro.nsfwlib.model.ArticleCategory;

import java.util.ArrayList;

/**
 * Expandable adapter over article categories: groups are ArticleCategory objects, children their
 * articles. Subclasses draw the rows.
 */
public abstract class BaseExpandableAdapter extends BaseExpandableListAdapter
{
	protected Context context;
	/** ArticleCategory groups */
	public ArrayList groups = new ArrayList();

	public BaseExpandableAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getGroupCount()
	{
		return groups.size();
	}

	/**
	 * A category whose articles are not loaded has no children.
	 */
	@Override
	public int getChildrenCount(int groupPosition)
	{
		ArrayList articles = ((ArticleCategory) groups.get(groupPosition)).articles;
		return articles == null ? 0 : articles.size();
	}

	@Override
	public Object getGroup(int groupPosition)
	{
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		return ((ArticleCategory) groups.get(groupPosition)).articles.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		return childPosition;
	}

	@Override
	public boolean hasStableIds()
	{
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}
}
