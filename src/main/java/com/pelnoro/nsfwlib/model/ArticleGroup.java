package com.pelnoro.nsfwlib.model;

import java.util.ArrayList;

/**
 * One group of an expandable list: its summary, and its articles once they are loaded (null
 * before).
 */
public final class ArticleGroup extends BaseModel
{
	public ArticleSummary summary;
	public ArrayList articles;
}
