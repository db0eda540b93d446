package com.pelnoro.nsfwlib.zqrl;

import com.pelnoro.nsfwlib.model.Article;

import java.util.ArrayList;
import java.util.HashMap;

import wyp.library.util.DateUtils;

/**
 * Events of the tax calendar, grouped by day. Every event is a 征期 (filing period) entry, so a
 * day with events is a 征期 day.
 */
public class CalendarEvents implements DayInfoProvider
{
	/**
	 * Format of the day keys.
	 */
	public static final String DAY_FORMAT = "yyyy-MM-dd";
	
	private final HashMap<String, ArrayList> days = new HashMap<String, ArrayList>();
	
	/**
	 * Files the article under the day of its publishTime.
	 */
	public void addEvent(Article article)
	{
		String day = DateUtils.format(article.publishTime, DAY_FORMAT);
		ArrayList events = days.get(day);
		if (events == null)
		{
			events = new ArrayList();
			days.put(day, events);
		}
		events.add(article);
	}
	
	@Override
	public boolean isZqDay(String day)
	{
		return days.containsKey(day);
	}
	
	@Override
	public String getDayCount(String day)
	{
		ArrayList events = days.get(day);
		return events == null ? null : String.valueOf(events.size());
	}
	
	@Override
	public ArrayList getEvents(String day)
	{
		ArrayList events = days.get(day);
		return events == null ? new ArrayList() : events;
	}
}
