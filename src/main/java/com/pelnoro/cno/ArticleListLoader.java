package com.pelnoro.cno;

import com.pelnoro.nsfwlib.exception.DataParseException;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.callback.RequestListener;

/**
 * 分类文章: all articles of one category. The pages are fetched one after the other and reported
 * together as one ArrayList of Article, with the category id as request type.
 */
public class ArticleListLoader extends NewsListRequest
{
	/** articles of the pages read so far */
	private final ArrayList articles = new ArrayList();

	public ArticleListLoader(int categoryId, RequestListener listener) {
		super(categoryId, listener, 0);
	}

	@Override
	public void onRequestSuccess(int requestType, Object result)
	{
		JSONObject reply = readReply(requestType, result);
		if (reply == null)
			return;
		ArrayList page;
		try {
			page = parseArticles(reply);
		} catch (JSONException e) {
			e.printStackTrace();
			onRequestError(requestType, new DataParseException());
			return;
		}
		readPaging(reply, page.size());
		if (params.pageNum == 1)
			articles.clear();
		articles.addAll(page);
		if (hasNextPage())
			loadNextPage();
		else if (listener != null)
			listener.onRequestSuccess(requestType, new ArrayList(articles));
	}
}
