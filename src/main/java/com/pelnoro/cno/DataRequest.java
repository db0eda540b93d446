package com.pelnoro.cno;

import com.pelnoro.nsfwlib.AppContext;

import wyp.library.callback.RequestListener;

/**
 * 征期日历数据: the calendar entries of a type (1004), reported as an ArrayList of Article whose
 * time is the day of the entry.
 */
public class DataRequest extends NewsListRequest
{
	public DataRequest(int type, RequestListener listener) {
		super(type, listener, 0);
	}

	@Override
	protected String getUrl()
	{
		return AppContext.instance.getBaseUrl() + "nsfwPhone/mainActionPhone_get_zqrl_list.do";
	}

	@Override
	protected String getTypeKey()
	{
		return "type";
	}
}
