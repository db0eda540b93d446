/*
 * Inflates a row with a label, an editable field and an optional trailing text, and exposes those
 * views as public fields. setContent fills them in one call and also sets the field's input type.
 */
package com.pelnoro.bjcp.view.sz.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnoro.bj.cp.R;

import wyp.library.util.StringUtil;

/**
 * 可输入文本框的布局，用于计算器界面
 */
public class CalculateEt extends RelativeLayout {
    /**
     * Assigned in init and public, so screens can read the typed value or restyle the row
     * directly.
     */
    public TextView leftView, rightView;
    public EditText centerEdit;
    public View line;

    public CalculateEt(Context context) {
        super(context);
        init(context);
    }

    public CalculateEt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CalculateEt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.yw_calculate_et, this, true);
        leftView = (TextView) super.findViewById(R.id.left_view);
        rightView = (TextView) super.findViewById(R.id.right_view);
        centerEdit = (EditText) super.findViewById(R.id.center_view);
        line = super.findViewById(R.id.line);
    }

    /**
     * 设置信息
     */
    public final void setContent(String leftText, String rightText, String hint, String centerText, int inputType) {
        // Blank values leave the earlier text in place, so setContent can be called again to
        // change only some parts.
        if (StringUtil.isNotEmpty(leftText)) {
            leftView.setText(leftText);
        }

        // The trailing text is the only part whose visibility follows the argument. A blank
        // rightText hides it with GONE, which frees its space, and a later non-blank one shows it
        // again.
        if (StringUtil.isNotEmpty(rightText)) {
            rightView.setText(rightText);
            rightView.setVisibility(View.VISIBLE);
        } else {
            rightView.setVisibility(View.GONE);
        }

        if (StringUtil.isNotEmpty(hint)) {
            centerEdit.setHint(hint);
        }

        if (StringUtil.isNotEmpty(centerText)) {
            centerEdit.setText(centerText);
        }

        // Applied on every call, even when all the texts are blank, so callers must always pass a
        // valid InputType flag combination.
        centerEdit.setInputType(inputType);
    }
}
