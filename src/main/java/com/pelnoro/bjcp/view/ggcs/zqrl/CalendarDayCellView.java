/*
 * Renders one day cell of a month calendar grid, where setDayState sets the day number colour, the
 * touch and click wiring, the today circle, the "征" label and the count badge from three inputs.
 * The fields it writes (enabled, isZq, dayView, zqLabel, countView, count, date, today) are not
 * declared here, so they come from BaseCalendarDayView. Each call overwrites every visual set by
 * an earlier call, so a cell can take a new state at any time. The dayCount step runs last, so its
 * red text and listeners win over the disabled branch.
 */
package com.pelnoro.bjcp.view.ggcs.zqrl;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.pelnoro.bj.cp.R;
import com.pelnoro.nsfwlib.AppContext;
import com.pelnoro.nsfwlib.zqrl.BaseCalendarDayView;

import java.util.Calendar;

import wyp.library.util.StringUtil;

/**
 * 表示一天
 */
public final class CalendarDayCellView extends BaseCalendarDayView {

	public CalendarDayCellView(Context context, Calendar date) {
		super(context, date);
		// Default state is in-month, not marked and with no count; callers such as the month grid
		// call setDayState again with real values.
		setDayState(true, false, null);
	}

	/** 设置当前日期状态 */
	@Override
    public final void setDayState(boolean isCurrMon, boolean isZq, String dayCount) {
		this.enabled = isCurrMon;
		this.isZq = isZq;

		// A day outside the shown month gets grey text and loses its listeners, so taps on it do
		// nothing.
		if (!enabled) {
			dayView.setTextColor(AppContext.instance.getResources().getColor(R.color.yw_calendar_unenable_textcolor));
			zqLabel.setEnabled(false);
			zqLabel.setOnTouchListener(null);
			setOnTouchListener(null);
			zqLabel.setOnClickListener(null);
			setOnClickListener(null);
		} else {
			dayView.setTextColor(getContext().getResources().getColor(R.color.yw_calendar_day_textcolor));
			zqLabel.setEnabled(true);
			zqLabel.setOnTouchListener(this);
			setOnTouchListener(this);
			zqLabel.setOnClickListener(this);
			setOnClickListener(this);
		}
		
		// Calendar.compareTo compares millisecond times, so only a date equal to today to the
		// millisecond gets the circle.
		if (date.compareTo(today) == 0) {
			dayView.setBackgroundResource(R.drawable.yw_calendar_quan);
		} else {
			dayView.setBackgroundColor(Color.TRANSPARENT); 
		}

		if (isZq) {
			zqLabel.setText("征");
			zqLabel.setBackgroundColor(getContext().getResources().getColor(R.color.yw_calendar_zq_bgcolor));
		} else {
			zqLabel.setText("");
			zqLabel.setBackgroundColor(getContext().getResources().getColor(R.color.yw_item_bg_color));
		}
		
		if (StringUtil.isNotEmpty(dayCount)) {
			count = StringUtil.toText(dayCount);
			countView.setVisibility(View.VISIBLE);
			countView.setText(count);
			dayView.setTextColor(Color.RED);
			// An out-of-month day that has a count becomes tappable again, and its badge gets a
			// grey background.
			if (!enabled) {
                zqLabel.setEnabled(true);
                zqLabel.setOnTouchListener(this);
                setOnTouchListener(this);
                zqLabel.setOnClickListener(this);
                setOnClickListener(this);
                countView.setBackgroundColor(Color.rgb(224, 224, 224));
            }
		} else {
			// The text is cleared as well, so a cell given a new state keeps no old count.
			countView.setVisibility(View.GONE);
			countView.setText("");
		}
	}

}
