/*
 * Holds an article's id, title and optional time; either constructor may be used.
 */
package com.pelnoro.nsfwlib.model;

import com.pelnoro.cno.BaseEntity;

import java.util.Calendar;

public final class ArticleSummary extends BaseEntity
{
	public String title;
	public Calendar time;
	
	public ArticleSummary()
	{
		
	}
	
	public ArticleSummary(String id, String title)
	{
		this.id = id;
		this.title = title;
	}
}
