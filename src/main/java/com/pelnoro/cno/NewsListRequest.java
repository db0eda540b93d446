package com.pelnoro.cno;

import com.pelnoro.nsfwlib.AppContext;
import com.pelnoro.nsfwlib.exception.DataParseException;
import com.pelnoro.nsfwlib.model.Article;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.callback.RequestListener;

/**
 * 资讯列表请求: one page of the articles of a news type (or of a category), newest first, reported
 * as an ArrayList of Article. An empty page is reported as an empty list.
 */
public class NewsListRequest extends BaseRequest
{
	static final String NEWS_LIST_PATH = "nsfwPhone/mainActionPhone_get_zcfg_list.do";

	public NewsListRequest(int type, RequestListener listener, int tag) {
		super(type, listener, tag);
	}

	@Override
	protected String getUrl()
	{
		return AppContext.instance.getBaseUrl() + NEWS_LIST_PATH;
	}

	@Override
	protected String getTypeKey()
	{
		return "journallsm.journailsmMenuId";
	}

	@Override
	public void onRequestSuccess(int requestType, Object result)
	{
		JSONObject reply = readReply(requestType, result);
		if (reply == null)
			return;
		ArrayList articles;
		try {
			articles = parseArticles(reply);
		} catch (JSONException e) {
			e.printStackTrace();
			onRequestError(requestType, new DataParseException());
			return;
		}
		readPaging(reply, articles.size());
		// A reply handed over by another request (SearchRequest) has no arguments of its own.
		if (!articles.isEmpty() && requestArgs != null)
			cache.put(params.getCacheKey(requestArgs), (String) result);
		if (listener != null)
			listener.onRequestSuccess(requestType, articles);
	}

	/**
	 * The articles of a reply's news_list; none when the key is missing.
	 */
	static ArrayList parseArticles(JSONObject reply) throws JSONException
	{
		ArrayList articles = new ArrayList();
		JSONArray array = reply.optJSONArray("news_list");
		if (array != null)
		{
			for (int i = 0; i < array.length(); i++)
				articles.add(Article.parse(array.getJSONObject(i)));
		}
		return articles;
	}
}
