package com.pelnoro.nsfwlib.zqrl;

import java.util.ArrayList;

/**
 * Told when a day of a YwCalendarView is tapped.
 */
public interface OnDaySelectedListener
{
	/**
	 * @param articles the day's events (Article); empty when it has none, null (with no day) when
	 *                 the month changes
	 */
	void showRecords(CalendarDay day, ArrayList articles);
}
