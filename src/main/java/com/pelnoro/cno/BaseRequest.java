package com.pelnoro.cno;

import android.os.AsyncTask;

import com.pelnoro.nsfwlib.AppContext;
import com.pelnoro.nsfwlib.api.ApiClient;
import com.pelnoro.nsfwlib.exception.BusinessException;
import com.pelnoro.nsfwlib.exception.DataParseException;
import com.pelnoro.nsfwlib.exception.FailureResult;
import com.pelnoro.nsfwlib.exception.GeneralException;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.callback.RequestListener;
import wyp.library.util.StringUtil;

/**
 * 分页请求. Posts the type, page number and keyword to getUrl() in the background. The reply text
 * comes back on the UI thread to the subclass's onRequestSuccess, which parses it and reports to
 * listener; failures go to onRequestError.
 */
public abstract class BaseRequest implements RequestListener
{
	/**
	 * Paging state and filters of a request.
	 */
	public static final class Params
	{
		private final int type;
		/** last page loaded (1-based) */
		public int pageNum;
		public int totalPage;
		public int totalNumber;
		/** title keyword; empty for no filter */
		public String keyword;

		Params(int type) {
			this.type = type;
		}

		public int getType()
		{
			return type;
		}

		/**
		 * Key of a reply in the cache: the type and the arguments sent.
		 */
		public String getCacheKey(Object requestArgs)
		{
			return type + "?" + new TreeMap((Map) requestArgs);
		}
	}

	/** Replies of successful requests by Params.getCacheKey, shared by all requests. */
	protected static final Map<String, String> cache = Collections.synchronizedMap(new HashMap<String, String>());

	/** receives the parsed result; may be set after construction */
	public RequestListener listener;
	public final Params params;
	/** the arguments of the last request sent */
	protected Object requestArgs;

	private final int requestType;
	/** 0 or more: a request that cannot reach the server is answered from the cache */
	private final int tag;
	private SendTask running;

	public BaseRequest(int requestType, RequestListener listener, int tag) {
		this.requestType = requestType;
		this.listener = listener;
		this.tag = tag;
		params = new Params(requestType);
	}

	/** full address of the request */
	protected abstract String getUrl();

	/**
	 * Name of the parameter carrying the type; organization lists (OrgListRequest) use this one.
	 */
	protected String getTypeKey()
	{
		return "company.type";
	}

	public int getRequestType()
	{
		return requestType;
	}

	/**
	 * Requests the first page.
	 */
	public final void load()
	{
		send(1);
	}

	/**
	 * Requests the page after params.pageNum.
	 */
	public final void loadNextPage()
	{
		send(params.pageNum + 1);
	}

	public boolean hasNextPage()
	{
		return params.pageNum < params.totalPage;
	}

	/**
	 * Starts the request for one page. A request still running is cancelled, so only the latest
	 * reply arrives.
	 */
	private void send(int page)
	{
		if (running != null)
			running.cancel(false);
		HashMap args = new HashMap();
		args.put(getTypeKey(), Integer.valueOf(requestType));
		args.put("pageNum", Integer.valueOf(page));
		if (StringUtil.isNotEmpty(params.keyword))
			args.put("journallsm.journailsmTitle", params.keyword);
		requestArgs = args;

		String url = getUrl();
		String baseUrl = AppContext.instance.getBaseUrl();
		// ApiClient puts the base address in front itself.
		if (url.startsWith(baseUrl))
			url = url.substring(baseUrl.length());
		running = new SendTask(this, url, args, page);
		running.execute();
	}

	/**
	 * Reports to listener with the type of this request.
	 */
	@Override
	public void onRequestError(int requestType, Object error)
	{
		if (listener != null)
			listener.onRequestError(requestType, error);
	}

	/**
	 * Checks the reply envelope. Returns the reply when returnCode is 200; otherwise reports a
	 * BusinessException with returnMsg (or a DataParseException for text that is no JSON) and
	 * returns null.
	 */
	protected final JSONObject readReply(int requestType, Object result)
	{
		try {
			JSONObject reply = new JSONObject((String) result);
			if (reply.getInt("returnCode") == 200)
				return reply;
			onRequestError(requestType, new BusinessException(reply.optString("returnMsg")));
		} catch (JSONException e) {
			e.printStackTrace();
			onRequestError(requestType, new DataParseException());
		}
		return null;
	}

	/**
	 * Copies page_num, total_page and total_number of a reply into params. A reply without them
	 * is one complete page of count rows.
	 */
	protected final void readPaging(JSONObject reply, int count)
	{
		params.pageNum = reply.optInt("page_num", params.pageNum);
		params.totalPage = reply.optInt("total_page", params.pageNum);
		params.totalNumber = reply.optInt("total_number", count);
	}

	/**
	 * Posts through ApiClient and hands the reply text or the error back on the UI thread.
	 */
	private static final class SendTask extends AsyncTask<Object, Object, Object>
	{
		private final BaseRequest request;
		private final String url;
		private final Map args;
		private final int page;

		SendTask(BaseRequest request, String url, Map args, int page) {
			this.request = request;
			this.url = url;
			this.args = args;
			this.page = page;
		}

		@Override
		protected Object doInBackground(Object... unused)
		{
			try {
				// ApiClient adds its own entries to the map it gets; args stays as sent.
				return ApiClient.request(url, new HashMap(args), "utf-8");
			} catch (IOException e) {
				e.printStackTrace();
				String cached = request.tag >= 0 ? cache.get(request.params.getCacheKey(args)) : null;
				return cached != null ? (Object) cached : new FailureResult();
			} catch (Exception e) {
				e.printStackTrace();
				return new GeneralException();
			}
		}

		@Override
		protected void onPostExecute(Object result)
		{
			request.running = null;
			if (result instanceof String)
			{
				// pageNum names the page being answered; the subclass may take it from the reply.
				request.params.pageNum = page;
				request.onRequestSuccess(request.requestType, result);
			}
			else
			{
				request.onRequestError(request.requestType, result);
			}
		}
	}
}
