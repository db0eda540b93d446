package com.pelnoro.nsfwlib.zqrl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import wyp.library.util.DateUtils;
import wyp.library.util.DisplayUtil;

/**
 * One day cell of a YwCalendarView: the day number, a 征 label below it and an event count in the
 * corner. The subclass decides in setDayState how a day looks.
 */
public abstract class BaseCalendarDayView extends FrameLayout implements View.OnClickListener, View.OnTouchListener, CalendarDay
{
	public Calendar date;
	/**
	 * Number of events shown in the corner; null when there are none.
	 */
	public String count;
	
	protected boolean enabled;
	protected boolean isZq;
	protected TextView dayView;
	protected TextView zqLabel;
	protected TextView countView;
	/**
	 * Today at midnight, comparable with date.
	 */
	protected Calendar today;
	
	private YwCalendarView calendarView;
	
	public BaseCalendarDayView(Context context, Calendar date)
	{
		super(context);
		this.date = date;
		today = Calendar.getInstance();
		DateUtils.normalize(today);
		
		setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtil.dipToPx(context, 52)));
		// Light grey while pressed, pale red while selected.
		StateListDrawable background = new StateListDrawable();
		background.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(Color.rgb(224, 224, 224)));
		background.addState(new int[] { android.R.attr.state_selected }, new ColorDrawable(Color.rgb(255, 228, 225)));
		background.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
		setBackgroundDrawable(background);
		
		LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		column.setGravity(Gravity.CENTER_HORIZONTAL);
		
		int daySize = DisplayUtil.dipToPx(context, 30);
		dayView = new TextView(context);
		dayView.setGravity(Gravity.CENTER);
		dayView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		dayView.setText(String.valueOf(date.get(Calendar.DAY_OF_MONTH)));
		LinearLayout.LayoutParams dayParams = new LinearLayout.LayoutParams(daySize, daySize);
		dayParams.topMargin = DisplayUtil.dipToPx(context, 2);
		column.addView(dayView, dayParams);
		
		zqLabel = new TextView(context);
		zqLabel.setGravity(Gravity.CENTER);
		zqLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		zqLabel.setTextColor(Color.WHITE);
		column.addView(zqLabel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dipToPx(context, 16)));
		addView(column, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		
		countView = new TextView(context);
		countView.setGravity(Gravity.CENTER);
		countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		countView.setTextColor(Color.RED);
		countView.setVisibility(View.GONE);
		addView(countView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
	}
	
	/**
	 * @param isCurrMon the day belongs to the month shown
	 * @param isZq the day is a 征期 day
	 * @param dayCount number of events as text, or null/"" for none
	 */
	public abstract void setDayState(boolean isCurrMon, boolean isZq, String dayCount);
	
	public void setOnDayClickListener(YwCalendarView calendarView)
	{
		this.calendarView = calendarView;
	}
	
	@Override
	public void onClick(View v)
	{
		if (calendarView != null)
		{
			calendarView.onDayClick(this);
		}
	}
	
	/**
	 * Pressed look of the whole cell when the touch lands on the 征 label (the cell itself gets it
	 * from its own touch handling). The event is not consumed, so the click still follows.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		int action = event.getAction();
		if (v == this)
		{
			return false;
		}
		if (action == MotionEvent.ACTION_DOWN)
		{
			setPressed(true);
		}
		else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
		{
			setPressed(false);
		}
		return false;
	}
	
	@Override
	public void select()
	{
		if (calendarView != null)
		{
			calendarView.setSelectedDay(this);
		}
		else
		{
			setSelected(true);
		}
	}
}
