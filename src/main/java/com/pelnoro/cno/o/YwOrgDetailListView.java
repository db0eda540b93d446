package com.pelnoro.cno.o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that takes the full height of its rows, so several of them can sit in one ScrollView.
 */
public class YwOrgDetailListView extends ListView
{
	public YwOrgDetailListView(Context context) {
		super(context);
	}

	public YwOrgDetailListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
