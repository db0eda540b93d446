package com.pelnoro.nsfwlib.zqrl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import wyp.library.util.DateUtils;

/**
 * Month calendar: a title, buttons for the previous and next month, and a grid of day cells that
 * the subclass fills in updateDays. Tapping a day hands its events to onDaySelectedListener.
 */
public abstract class YwCalendarView extends LinearLayout implements View.OnClickListener
{
	protected TextView headTitle;
	protected Button leftHeadBtn;
	protected Button rightHeadBtn;
	protected GridView gridView;
	protected Calendar displayCalendar;
	protected CalendarAdapter adapter;
	/**
	 * No events until data is given; set here so that a subclass constructor can already draw
	 * the month.
	 */
	protected DayInfoProvider dayInfo = new CalendarEvents();
	protected String logTag = getClass().getSimpleName();
	protected String dateFormat = CalendarEvents.DAY_FORMAT;
	
	public OnDaySelectedListener onDaySelectedListener;
	
	private BaseCalendarDayView selectedDay;
	
	public YwCalendarView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
	}
	
	public YwCalendarView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(VERTICAL);
	}
	
	public YwCalendarView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		setOrientation(VERTICAL);
	}
	
	/**
	 * Shows the month of cal with the day information of info.
	 */
	public abstract void updateDays(Calendar cal, DayInfoProvider info);
	
	/**
	 * The month buttons: one month back or forward, telling the listener that no day is shown.
	 */
	@Override
	public void onClick(View v)
	{
		if (v == leftHeadBtn)
		{
			displayCalendar.add(Calendar.MONTH, -1);
		}
		else if (v == rightHeadBtn)
		{
			displayCalendar.add(Calendar.MONTH, 1);
		}
		else
		{
			return;
		}
		// The day shown belongs to the month left; updateDays shows a day of the new one again.
		if (onDaySelectedListener != null)
		{
			onDaySelectedListener.showRecords(null, null);
		}
		updateDays(displayCalendar, dayInfo);
	}
	
	/**
	 * A day cell was tapped.
	 */
	void onDayClick(BaseCalendarDayView day)
	{
		if (onDaySelectedListener != null)
		{
			onDaySelectedListener.showRecords(day, dayInfo.getEvents(DateUtils.format(day.date, dateFormat)));
		}
	}
	
	/**
	 * Moves the selection mark to day.
	 */
	void setSelectedDay(BaseCalendarDayView day)
	{
		if (selectedDay != null)
		{
			selectedDay.setSelected(false);
		}
		selectedDay = day;
		day.setSelected(true);
	}
}
