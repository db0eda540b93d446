/*
 * Inflates a row with a left and a right text plus a separator view, and fills the two texts
 * through setContent.
 */
package com.pelnoro.bjcp.view.sz.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnoro.bj.cp.R;

import wyp.library.util.StringUtil;

/**
 * 标签布局，用于计算器界面
 */
public class CalculateLabel extends RelativeLayout {
    /**
     * Assigned in init and public, so callers can style or update them directly.
     */
    public TextView leftView, rightView;
    public View line;

    public CalculateLabel(Context context) {
        super(context);
        init(context);
    }

    public CalculateLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CalculateLabel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.yw_calculate_label, this, true);
        leftView = (TextView) super.findViewById(R.id.left_view);
        rightView = (TextView) super.findViewById(R.id.right_view);
        line = super.findViewById(R.id.line);
    }

    /**
     * 设置信息
     */
    public final void setContent(String leftText, String rightText) {
        // Each side is set only when StringUtil.isNotEmpty accepts it. A blank argument keeps the
        // text already shown, so one side can be changed alone.
        if (StringUtil.isNotEmpty(leftText)) {
            leftView.setText(leftText);
        }
        if (StringUtil.isNotEmpty(rightText)) {
            rightView.setText(rightText);
        }
    }
}
