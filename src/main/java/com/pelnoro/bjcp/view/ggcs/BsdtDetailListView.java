package com.pelnoro.bjcp.view.ggcs;

import android.content.Context;
import android.util.AttributeSet;

import com.pelnoro.ui.YwRoundCornerListView;

public class BsdtDetailListView extends YwRoundCornerListView {

    public BsdtDetailListView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

    public BsdtDetailListView(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
    }

    @Override
    protected void onMeasure(int i, int j) {
        // 0x1fffffff (Integer.MAX_VALUE >> 2) fits the size bits, so the list measures every row at
        // full height.
        super.onMeasure(i, android.view.View.MeasureSpec.makeMeasureSpec(0x1fffffff, android.view.View.MeasureSpec.AT_MOST));
    }
}
