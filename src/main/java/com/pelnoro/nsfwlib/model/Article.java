/*
 * Builds an Article from one JSON object. summary gets the same string as content. A missing or
 * unparsable "time" leaves publishTime at the current moment instead of failing. Organizations
 * come from the "Organization_lsit" array. If that key is absent the list stays empty, but a
 * non-object element makes parse throw JSONException.
 */
package com.pelnoro.nsfwlib.model;

import com.pelnoro.cno.BaseEntity;
import com.pelnoro.cno.o.Organization;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.util.DateUtils;
import wyp.library.util.JsonUtil;

//文章
public final class Article extends BaseEntity
{
	public String title;
	public Calendar publishTime;
	public String type;
	public String summary;//简介
	public String content;
	public ArrayList organizations;
	
	public static Article parse(JSONObject json) throws JSONException
	{
		Article article = new Article();
		article.id = JsonUtil.getString(json, false, new String[] { "id" });
		article.title = JsonUtil.getString(json, false, new String[] { "title" });
		article.content = JsonUtil.getString(json, true, new String[] { "content" });
		article.summary = article.content;
		
		try
		{
			article.publishTime = Calendar.getInstance();
			article.publishTime.setTime(DateUtils.parse(json.getString("time"), "yyyy-MM-dd'T'HH:mm:ss"));
		}
		catch(Exception e)
		{
			article.publishTime = Calendar.getInstance();
		}
		
		article.type = JsonUtil.getString(json, true, new String[]{"type"});
		article.organizations = new ArrayList();
		JSONArray orgs;
		try{
			orgs = json.getJSONArray("Organization_lsit");
		}catch(Exception e)
		{
			orgs = null;
		}
		
		if(orgs != null)
		{
			for(int i=0;i<orgs.length();i++){
				Organization org = Organization.fromJson(orgs.getJSONObject(i));
				article.organizations.add(org);
			}
		}
		
		return article;
	}
	
}
