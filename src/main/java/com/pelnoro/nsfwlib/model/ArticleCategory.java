package com.pelnoro.nsfwlib.model;

import java.util.ArrayList;

/**
 * One category of a category tree: its header and the articles filed under it.
 */
public final class ArticleCategory extends BaseModel
{
	public ArticleSummary header;
	public ArrayList articles;
}
