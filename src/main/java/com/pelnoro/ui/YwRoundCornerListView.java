package com.pelnoro.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.WeakHashMap;

/**
 * ListView whose rows form one rounded block: the first row gets RoundCornerListStyle.topSelector,
 * the last one bottomSelector, a lone row singleSelector and the others centerSelector.
 */
public class YwRoundCornerListView extends ListView
{
	/** The background each row view has been given, so it is set only when it changes. */
	private final WeakHashMap<View, Integer> rowBackgrounds = new WeakHashMap<View, Integer>();

	public YwRoundCornerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public YwRoundCornerListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void layoutChildren()
	{
		super.layoutChildren();
		ListAdapter adapter = getAdapter();
		if (adapter == null)
			return;
		int count = adapter.getCount();
		int first = getFirstVisiblePosition();
		for (int i = 0; i < getChildCount(); i++)
		{
			int position = first + i;
			int selector;
			if (count == 1)
				selector = RoundCornerListStyle.singleSelector;
			else if (position == 0)
				selector = RoundCornerListStyle.topSelector;
			else if (position == count - 1)
				selector = RoundCornerListStyle.bottomSelector;
			else
				selector = RoundCornerListStyle.centerSelector;

			View row = getChildAt(i);
			Integer current = rowBackgrounds.get(row);
			if (selector != 0 && (current == null || current.intValue() != selector))
			{
				row.setBackgroundResource(selector);
				rowBackgrounds.put(row, Integer.valueOf(selector));
			}
		}
	}
}
