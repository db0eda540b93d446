/*
 * Fetches the organization list from a fixed path under the app's base URL and turns the JSON
 * reply into Organization objects for its listener. Success requires returnCode 200, positive
 * page_num, total_page and total_number, and at least one array entry. On success the paging
 * counters are stored in params and the raw JSON is cached under the request's cache key. Errors
 * reported by the server or met while parsing reach the listener's onRequestError as a
 * BusinessException, DataParseException, GeneralException or ValidationException.
 */
package com.pelnoro.cno.o;

import com.pelnoro.cno.BaseRequest;
import com.pelnoro.nsfwlib.AppContext;
import com.pelnoro.nsfwlib.exception.BusinessException;
import com.pelnoro.nsfwlib.exception.DataParseException;
import com.pelnoro.nsfwlib.exception.GeneralException;
import com.pelnoro.nsfwlib.exception.ValidationException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.callback.RequestListener;

/**
 * 机构列表请求
 */
public final class OrgListRequest extends BaseRequest implements RequestListener
{
	public OrgListRequest(int requestType, RequestListener listener) {
		// Without an explicit tag, -1 is passed to the base request.
		this(requestType, listener, -1);
	}
	
	public OrgListRequest(int requestType, RequestListener listener, int tag) {
		super(requestType, listener, tag);
	}
	
	@Override
	protected String getUrl() 
	{
		StringBuilder url = new StringBuilder(String.valueOf(AppContext.instance.getBaseUrl()));	//服务器地址
		url.append("nsfwPhone/mainActionPhone_get_Organization_list.do");
		
		return url.toString();
	}

	@Override
	public void onRequestSuccess(int requestType, Object result)
	{
		// The cast sits outside the try, so the result must be a String for any of the error
		// reporting below to apply.
		String resultJson = (String) result;
		final List retList = new ArrayList();
		
		try 
		{
			JSONObject jsRet = new JSONObject(resultJson);
			
			int returnCode = jsRet.getInt("returnCode");
			if (returnCode != 200)
			{
				if (listener != null)
					listener.onRequestError(requestType, new BusinessException(jsRet.getString("returnMsg")));
				return;
			}
			
			int page_num = jsRet.getInt("page_num");				//当前页数
			// Defaults to 1 when total_page is missing or not an int; that failure is only
			// printed.
			int total_page = 1;
            try
            {
            	total_page = jsRet.getInt("total_page");			//总页数
            }
            catch (Exception ex){ex.printStackTrace();}
            
            final int total_number = jsRet.getInt("total_number");	//总信息条数
			
			// With page_num 2, total_page missing and total_number 15, this passes with totalPage
			// 1. With total_number 0, nothing is parsed and the empty list leads to a
			// ValidationException.
			if (total_page > 0 && total_number > 0 && page_num > 0)
			{
				params.pageNum = page_num;
				params.totalPage = total_page;
				params.totalNumber = total_number;
				
				JSONArray jsArr = jsRet.getJSONArray("Organization_lsit"); //"Organization_lsit":[]
				for (int i = 0; i < jsArr.length(); i++)
				{
					JSONObject jsItem = jsArr.getJSONObject(i);
					retList.add(Organization.fromJson(jsItem));
				}
			}
		}
		catch (JSONException ex)
		{
			if (listener != null)
				listener.onRequestError(requestType, new DataParseException());
			ex.printStackTrace();
			return;
		}
		catch (Exception ex)
		{
			if (listener != null)
				listener.onRequestError(requestType, new GeneralException());
			ex.printStackTrace();
			return;
		}

		if (!retList.isEmpty())
		{
			// Only a reply that yields at least one organization is cached.
			cache.put(params.getCacheKey(requestArgs), resultJson);
			
			if (listener != null)
				listener.onRequestSuccess(requestType, retList);
		}
		else
		{
			// An empty result covers both zero counts and an empty array.
			if (listener != null)
				listener.onRequestError(requestType, new ValidationException());
		}
	}
	
	@Override
	public void onRequestError(int requestType, Object ex) 
	{
		if (listener != null)
			listener.onRequestError(params.getType(), ex);
	}
}
