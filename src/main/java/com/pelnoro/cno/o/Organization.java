/*
 * Holds one organization node read from the server's JSON, together with nested child nodes.
 * fromJson reads each field through JsonUtil, passing several candidate keys for the name, mapKey
 * and webUrl. It recursively parses each object under companyMxList into subItems, so a tree of
 * any depth comes back as a tree of Organization objects.
 */
package com.pelnoro.cno.o;

import com.pelnoro.cno.BaseEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.util.JsonUtil;

/**
 * 机构信息
 */
public final class Organization extends BaseEntity
{
	public String id;
	public String path;
	public String content;
	/** 公司名称 */
	public String name;
	/** 电话 */
	public String phone;
	/** 邮箱 */
	public String email;
	/** 网址 */
	public String webUrl;
	/** mapKey */
	public String mapKey;
	/** 微博 */
	public String weibo;
	/** 地址 */
	public String addressLine, fullAddress;
	
	/**
	 * 子节点
	 */
	public ArrayList subItems = new ArrayList();
	
	
	public static Organization fromJson(JSONObject jo) throws JSONException 
	{
		Organization org = new Organization();
		org.id = JsonUtil.getString(jo, false, new String[]{"id"});
		org.path = JsonUtil.getString(jo, true, new String[]{"path"});
		org.content = JsonUtil.getString(jo, true, new String[]{"content"});
		
		org.name = JsonUtil.getString(jo, false, new String[]{"companyname", "name"});
		org.mapKey = JsonUtil.getString(jo, false, new String[]{"mapKey", "address"});
		// fullAddress and addressLine are read with the same key and arguments.
		org.fullAddress = JsonUtil.getString(jo, true, new String[]{"address"});
		org.addressLine = JsonUtil.getString(jo, true, new String[]{"address"});
		org.phone = JsonUtil.getString(jo, true, new String[]{"tel"});
		org.email = JsonUtil.getString(jo, true, new String[]{"email"});
		org.webUrl = JsonUtil.getString(jo, true, new String[]{"webUrl", "weburl"});
		org.weibo = JsonUtil.getString(jo, true, new String[]{"weibo"});
		
		// When companyMxList is absent, the array is null and subItems stays as its initial empty
		// list, never null.
		JSONArray array = JsonUtil.getArray(jo, new String[]{"companyMxList"});
		if (array != null)
		{
			for (int i = 0; i < array.length(); i++)
			{
				// A non-object element makes getJSONObject throw; OrgListRequest reports that
				// JSONException as a DataParseException.
				JSONObject node = array.getJSONObject(i);
				org.subItems.add(fromJson(node));
			}
		}

		return org;
	}
}
