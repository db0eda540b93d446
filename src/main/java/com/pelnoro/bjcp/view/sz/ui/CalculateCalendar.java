/*
 * Shows a label and a button holding a date. The date starts as the current time passed through
 * DateUtils.normalize. Tapping the button opens a date picker, and the picked day is written back
 * into the calendar field and the button text. That field is the single store of the chosen date:
 * the picker reads it when first built, and onDateSet updates it.
 */
package com.pelnoro.bjcp.view.sz.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnoro.bj.cp.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import wyp.library.util.DateUtils;
import wyp.library.util.StringUtil;

/**
 * 可点选日历的布局，用于计算器界面
 */
public class CalculateCalendar extends RelativeLayout implements DatePickerDialog.OnDateSetListener,
        View.OnClickListener {
    /**
     * Month and day are not zero-padded, so the first of February 2015 prints as 2015年2月1日.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年M月d日");
    public TextView leftView;
    public Button rightButton;
    /**
     * Holds the selected date for callers to read. onDateSet changes only year, month and day, so
     * the other fields keep whatever init left in them.
     */
    public Calendar calendar;
    public View line;

    /**
     * Built lazily on the first tap and reused after that. Its starting date is therefore the
     * calendar value at that first tap.
     */
    private DatePickerDialog datePicker;

    public CalculateCalendar(Context context) {
        super(context);
        init(context);
    }

    public CalculateCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CalculateCalendar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Every constructor funnels here. The calendar must be set before the button text, because
     * that text is formatted from it.
     */
    private void init(Context context) {
        calendar = Calendar.getInstance();
        DateUtils.normalize(calendar);
        LayoutInflater.from(context).inflate(R.layout.yw_calculate_calendar, this, true);
        leftView = (TextView) super.findViewById(R.id.left_view);
        rightButton = (Button) super.findViewById(R.id.right_view);
        rightButton.setOnClickListener(this);
        rightButton.setText(dateFormat.format(calendar.getTime()));
        line = super.findViewById(R.id.line);
    }

    /**
     * 设置信息
     */
    public final void setLeftText(String text) {
        // Text that StringUtil.isNotEmpty rejects leaves the current label as it is.
        if (StringUtil.isNotEmpty(text)) {
            leftView.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        // The date button is the only view this listener is registered on here.
        if (v == rightButton) {
            if (datePicker == null) {
                // Calendar.MONTH is zero-based, which matches the picker's month argument, so no
                // offset is applied.
                datePicker = new DatePickerDialog(getContext(), this,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DATE));
            }
            datePicker.show();
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear arrives zero-based, like Calendar.MONTH. For example, 2015, 1, 2 sets 2
        // February 2015, and the button shows 2015年2月2日.
        calendar.set(year, monthOfYear, dayOfMonth);
        rightButton.setText(dateFormat.format(calendar.getTime()));
        // A picked date answers an error set on the button (预约服务's missing date).
        rightButton.setError(null);
    }
}
