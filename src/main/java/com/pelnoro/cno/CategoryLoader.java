package com.pelnoro.cno;

import com.pelnoro.nsfwlib.exception.DataParseException;
import com.pelnoro.nsfwlib.model.ArticleCategory;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.callback.RequestListener;

/**
 * 分类列表: one page of the categories of a type, reported as an ArrayList of ArticleSummary (id and
 * title of each category).
 */
public class CategoryLoader extends CategoryNewsRequest
{
	public CategoryLoader(int type, RequestListener listener) {
		super(type, listener, 0);
	}

	@Override
	public void onRequestSuccess(int requestType, Object result)
	{
		JSONObject reply = readReply(requestType, result);
		if (reply == null)
			return;
		ArrayList summaries = new ArrayList();
		try {
			for (Object category : parseCategories(reply))
				summaries.add(((ArticleCategory) category).header);
		} catch (JSONException e) {
			e.printStackTrace();
			onRequestError(requestType, new DataParseException());
			return;
		}
		readPaging(reply, summaries.size());
		if (listener != null)
			listener.onRequestSuccess(requestType, summaries);
	}
}
