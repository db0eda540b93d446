package com.pelnoro.nsfwlib.task;

import com.pelnoro.nsfwlib.api.ApiClient;

import java.io.IOException;
import java.util.Map;

/**
 * One server call for FetchTask: the path relative to the base URL and its form parameters.
 */
final class RequestSender
{
	final String url;
	final Map request;
	
	RequestSender(String url, Map request)
	{
		this.url = url;
		this.request = request;
	}
	
	/**
	 * Posts the parameters to the path and returns the reply body.
	 */
	String send(Map params) throws IOException
	{
		return ApiClient.request(url, params, "utf-8");
	}
}
