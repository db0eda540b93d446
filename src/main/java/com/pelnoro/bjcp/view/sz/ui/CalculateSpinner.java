/*
 * Pairs a label with a button and a Spinner. Tapping the button opens the Spinner, and each
 * selection writes the chosen string onto the button and reports its index to a
 * SpinnerItemListener. setData must run before any selection event, because onItemSelected reads
 * the items array that setData stores.
 */
package com.pelnoro.bjcp.view.sz.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelnoro.bj.cp.R;

import wyp.library.util.StringUtil;

/**
 * 单选列表，用于计算器界面
 */
public class CalculateSpinner extends RelativeLayout implements View.OnClickListener,
        AdapterView.OnItemSelectedListener {
    public TextView leftView;
    public Button rightButton;
    public Spinner spinner;
    public View line;
    /**
     * Optional. When it is null, only the callback is skipped; the button text still updates.
     */
    private SpinnerItemListener listener;
    /**
     * The same array is given to the adapter, so Spinner positions index it directly.
     */
    private String items[];

    public CalculateSpinner(Context context) {
        super(context);
        init(context);
    }

    public CalculateSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CalculateSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.yw_calculate_spinner, this, true);
        leftView = (TextView) super.findViewById(R.id.left_view);
        rightButton = (Button) super.findViewById(R.id.right_view);
        rightButton.setOnClickListener(this);
        spinner = (Spinner) super.findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(this);
        line = super.findViewById(R.id.line);
    }

    /**
     * 获取当前选择的索引，从0开始
     */
    public final int getSelectedPosition() {
        // Reads straight from the Spinner, so it matches the index last sent to the listener.
        return spinner.getSelectedItemPosition();
    }

    /**
     * 设置信息
     */
    public final void setData(SpinnerItemListener listener, String leftText, String... items) {
        this.listener = listener;
        if (StringUtil.isNotEmpty(leftText)) {
            leftView.setText(leftText);
        }
        this.items = items;
        // The adapter's item layout and its dropdown layout are the same platform dropdown
        // resource. Once laid out, the Spinner reports its first selection through onItemSelected,
        // which fills the button text.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_dropdown_item, this.items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v == rightButton) {
            // Opens the Spinner's own picker, so the button serves as its visible trigger.
            spinner.performClick();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes items. For example, with items {"A", "B"}, choosing the second row
        // writes "B" onto the button and calls onSelected(1).
        rightButton.setText(items[position]);
        if (listener != null) {
            listener.onSelected(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
