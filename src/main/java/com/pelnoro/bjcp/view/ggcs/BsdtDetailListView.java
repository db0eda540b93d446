package com.pelnoro.bjcp.view.ggcs;

import android.content.Context;
import android.util.AttributeSet;

import com.pelnoro.ui.YwRoundCornerListView;

public class BsdtDetailListView extends YwRoundCornerListView {

    public BsdtDetailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BsdtDetailListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 0x1fffffff (Integer.MAX_VALUE >> 2) fits the size bits, so the list measures every row at
        // full height.
        super.onMeasure(widthMeasureSpec, android.view.View.MeasureSpec.makeMeasureSpec(0x1fffffff, android.view.View.MeasureSpec.AT_MOST));
    }
}
