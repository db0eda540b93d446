package com.pelnoro.nsfwlib.zqrl;

/**
 * One day of a calendar view.
 */
public interface CalendarDay
{
	/**
	 * Marks this day as the selected one of its calendar.
	 */
	void select();
}
