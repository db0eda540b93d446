package com.pelnoro.bjcp.view.ggcs.zqrl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.nsfwlib.zqrl.CalendarAdapter;
import com.pelnoro.nsfwlib.zqrl.DayInfoProvider;
import com.pelnoro.nsfwlib.zqrl.YwCalendarView;

import java.util.Calendar;

import wyp.library.util.DateUtils;
import wyp.library.util.LogUtils;
import wyp.library.util.StringUtil;

/**
 * Month grid whose rows run Sunday to Saturday. It covers every week that touches the displayed
 * month, so it often shows days of the months on either side.
 */
public class CpCalendarView extends YwCalendarView {

	public CpCalendarView(Context context) {
		super(context);
		initViews(context);
	}

	public CpCalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public CpCalendarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.cp_calendar_view, this, true);
		headTitle = (TextView) super.findViewById(R.id.head_title);
		leftHeadBtn = (Button) super.findViewById(R.id.left_head_btn);
		leftHeadBtn.setOnClickListener(this);
		rightHeadBtn = (Button) super.findViewById(R.id.right_head_btn);
		rightHeadBtn.setOnClickListener(this);
		gridView = (GridView) super.findViewById(R.id.gridview);
		displayCalendar = Calendar.getInstance();
		DateUtils.normalize(displayCalendar);
		adapter = new CalendarAdapter();
		gridView.setAdapter(adapter);
        // updateDays calls isZqDay and getDayCount on this provider, so dayInfo must be non-null
        // by the time the constructor runs.
        updateDays(displayCalendar, dayInfo);
	}

	@Override
    public final void updateDays(Calendar cal, DayInfoProvider zqrl) {
		// 设置标题
		this.dayInfo = zqrl;
		int year = cal.get(Calendar.YEAR);
		int mon = cal.get(Calendar.MONTH);
		headTitle.setText(year + "年" + (mon + 1) + "月");
		// mon is 0-based, so the previous month's 1-based number equals mon. January (mon=0) wraps
		// to 12.
		int lastMon = mon <= 0 ? 12 : mon;
		// The next month's 1-based number is mon+2. December (mon=11) gives 13, which wraps to 1.
		int nextMon = mon + 2 > 12 ? mon + 2 - 12 : mon + 2;
		leftHeadBtn.setText(lastMon + "月");
		rightHeadBtn.setText(nextMon + "月");

		// 计算日期
		displayCalendar.set(year, mon, 1, 0, 0, 0);
		Calendar startCal = (Calendar) displayCalendar.clone();
		startCal.set(Calendar.DAY_OF_MONTH, 1);
		DateUtils.normalize(startCal);
		// Moved back by days to the Sunday on or before the 1st: setting DAY_OF_WEEK moves within
		// the locale's week, which passes the 1st where the week starts on Monday.
		startCal.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - startCal.get(Calendar.DAY_OF_WEEK));
		Calendar endCal = (Calendar) displayCalendar.clone();
		endCal.set(Calendar.DAY_OF_MONTH, endCal.getActualMaximum(Calendar.DAY_OF_MONTH));
		DateUtils.normalize(endCal);
		// Moved by days from the last day itself: setting DAY_OF_WEEK here resolved against the
		// week of the 1st and gave a single row.
		endCal.add(Calendar.DAY_OF_MONTH, Calendar.SATURDAY - endCal.get(Calendar.DAY_OF_WEEK));
		// Inclusive day count from the starting Sunday to the ending Saturday, for example 34
		// whole days apart + 1 = 35 cells, or five rows. Rounded, as a daylight-saving change
		// makes one day an hour shorter or longer.
		int countDay = (int) (Math.round((endCal.getTimeInMillis() - startCal.getTimeInMillis()) / (24 * 60 * 60 * 1000.0)) + 1);
		LogUtils.log(logTag, "显示时间=" + DateUtils.formatDateTime(displayCalendar.getTime()) + ", 开始时间="
                + DateUtils.formatDateTime(startCal.getTime()) + ", 结束时间="
                + DateUtils.formatDateTime(endCal.getTime()) + ", 显示天数=" + countDay);

		// 设置每天的状态
		adapter.dayCells.clear();
		for (int i = 0; i < countDay; i++) {
			// Each cell gets its own clone because startCal keeps advancing below.
			CalendarDayCellView dayCell = new CalendarDayCellView(getContext(), (Calendar) startCal.clone());
			String dayStr = DateUtils.format(dayCell.date, dateFormat);
			dayCell.setDayState(dayCell.date.get(Calendar.YEAR) == year
                            && dayCell.date.get(Calendar.MONTH) == mon,
                    this.dayInfo.isZqDay(dayStr), this.dayInfo.getDayCount(dayStr));
			// The listener must be set before performClick so that the programmatic click reaches
			// it.
			dayCell.setOnDayClickListener(this);
			// A cell with a count is clicked as it is built. Several such cells fire in date
			// order.
			if (StringUtil.isNotEmpty(dayCell.count)) {
				dayCell.performClick();
			}
			adapter.dayCells.add(dayCell);
			startCal.add(Calendar.DAY_OF_MONTH, 1);
		}
		adapter.notifyDataSetChanged();
	}
}
