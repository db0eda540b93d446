package com.pelnoro.nsfwlib.zqrl;

import java.util.ArrayList;

/**
 * Told when a day of a YwCalendarView is tapped.
 */
public interface OnDaySelectedListener
{
	/**
	 * @param articles the day's events (Article); empty when it has none
	 */
	void showRecords(CalendarDay day, ArrayList articles);
}
