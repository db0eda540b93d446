package com.pelnoro.nsfwlib.zqrl;

import java.util.ArrayList;

/**
 * What a calendar shows for each day. Days are keys formatted with YwCalendarView.dateFormat.
 */
public interface DayInfoProvider
{
	boolean isZqDay(String day);
	
	/**
	 * @return the number of events of the day as text, or null when it has none
	 */
	String getDayCount(String day);
	
	/**
	 * @return the day's events; empty when it has none
	 */
	ArrayList getEvents(String day);
}
