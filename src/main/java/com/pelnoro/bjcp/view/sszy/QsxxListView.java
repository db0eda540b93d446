/*
 * A ListView that takes the full height of all its rows instead of scrolling.
 */
package com.pelnoro.bjcp.view.sszy;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class QsxxListView extends ListView {
	public QsxxListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public QsxxListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public QsxxListView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 展开全部条目，以便嵌套在滚动视图中
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// The shift keeps the size within the bits a measure spec leaves for size, since its top
		// two bits hold the mode.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
