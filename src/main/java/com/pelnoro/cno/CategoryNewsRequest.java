package com.pelnoro.cno;

import com.pelnoro.nsfwlib.AppContext;
import com.pelnoro.nsfwlib.exception.DataParseException;
import com.pelnoro.nsfwlib.model.ArticleCategory;
import com.pelnoro.nsfwlib.model.ArticleSummary;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.callback.RequestListener;
import wyp.library.util.StringUtil;

/**
 * 分类资讯请求: one page of the categories of a type, each with its articles, reported as an
 * ArrayList of ArticleCategory. With params.keyword set it searches the articles of the type
 * instead (the news list request), which SearchRequest parses itself.
 */
public class CategoryNewsRequest extends BaseRequest
{
	public CategoryNewsRequest(int categoryId, RequestListener listener, int tag) {
		super(categoryId, listener, tag);
	}

	@Override
	protected String getUrl()
	{
		if (StringUtil.isNotEmpty(params.keyword))
			return AppContext.instance.getBaseUrl() + NewsListRequest.NEWS_LIST_PATH;
		return AppContext.instance.getBaseUrl() + "nsfwPhone/mainActionPhone_get_bszn_type.do";
	}

	@Override
	protected String getTypeKey()
	{
		return StringUtil.isNotEmpty(params.keyword) ? "journallsm.journailsmMenuId" : "nsfw.id";
	}

	@Override
	public void onRequestSuccess(int requestType, Object result)
	{
		JSONObject reply = readReply(requestType, result);
		if (reply == null)
			return;
		ArrayList categories;
		try {
			categories = parseCategories(reply);
		} catch (JSONException e) {
			e.printStackTrace();
			onRequestError(requestType, new DataParseException());
			return;
		}
		readPaging(reply, categories.size());
		if (listener != null)
			listener.onRequestSuccess(requestType, categories);
	}

	/**
	 * The ArticleCategory objects of a reply's category_list; none when the key is missing.
	 */
	static ArrayList parseCategories(JSONObject reply) throws JSONException
	{
		ArrayList categories = new ArrayList();
		JSONArray array = reply.optJSONArray("category_list");
		if (array != null)
		{
			for (int i = 0; i < array.length(); i++)
			{
				JSONObject item = array.getJSONObject(i);
				ArticleCategory category = new ArticleCategory();
				category.header = new ArticleSummary(item.getString("id"), item.getString("title"));
				category.articles = NewsListRequest.parseArticles(item);
				categories.add(category);
			}
		}
		return categories;
	}
}
