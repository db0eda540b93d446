/*
 * Sends API requests and returns the response body as a string. request puts the area code into
 * the parameters. It then reads bundled test data through loadLocalJson when debugMode is set, or
 * calls HttpClientBase.execute on AppContext's base URL plus the given path. loadLocalJson turns
 * the URL and parameters into a key, matches the key to a RequestType name and reads the raw
 * resource of that name.
 */
package com.pelnoro.nsfwlib.api;

import android.util.Log;

import com.pelnoro.nsfwlib.AppContext;
import com.pelnoro.nsfwlib.ResourceIds;
import com.pelnoro.nsfwlib.model.RequestType;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import wyp.library.net.HttpClientBase;
import wyp.library.util.FileUtils;
import wyp.library.util.LogUtils;

public class ApiClient extends HttpClientBase
{	
	//Debug mode: when true, load local test data instead of requesting the server
	public static Boolean debugMode = false;
	
	private static final String TAG = ApiClient.class.getSimpleName();
	
	/**
	 * Builds a lookup key from the URL and parameters, then returns the matching raw resource as
	 * text. The checks run in order and each match overwrites the key, so later checks win: a menu
	 * id in journallsm.journailsmMenuId overrides the nsfw.id and company.type cases, and a menu
	 * id with a title overrides everything.
	 */
	private static String loadLocalJson(String url, Map params) throws IOException
    {
    	InputStream is = null;
    	StringBuffer value = new StringBuffer();

	    Object tag = params.get("journallsm.journailsmMenuId");
	    Object nsfwId = params.get("nsfw.id");
	    Object journalsmTitle = params.get("journallsm.journailsmTitle");
	    Object type = params.get("company.type");
	    
	    // Default key: the text after the first underscore in the full URL, minus its last three
	    // characters, plus "_" and the page number; ".../m_get_zcfg_list.do" with pageNum 2 gives
	    // "get_zcfg_list_2".
	    String searchKey = url.substring(url.indexOf("_")+1, url.length()-3) + "_" + params.get("pageNum");
	    searchKey = searchKey.toLowerCase();
	    // equals with an Integer literal matches only when company.type was stored as an Integer.
	    if(type != null && type.equals(1))
	    {
	    	searchKey = RequestType.get_jgyl_list.name();
	    }
	    if(type != null && type.equals(2))
	    {
	    	searchKey = RequestType.get_whdw_list.name();
	    }
	    // equals("5") matches only a String id, while the checks below compare toString(), so a
	    // numeric id with the same digits matches those too.
	    if(nsfwId != null && nsfwId.equals("5")){
	    	searchKey = "get_zcfg_list_"+params.get("pageNum");		    	
	    }
	    if(nsfwId != null && nsfwId.toString().equals("501")){
	    	searchKey = RequestType.get_ywzt_type_1.name();		    	
	    }
	    //办事指南
	    if(nsfwId != null && nsfwId.toString().equals("301")){
	    	searchKey = RequestType.get_bszn_type.name();		    	
	    }
	    if(nsfwId != null && nsfwId.toString().equals("202")){
	    	searchKey = RequestType.rdwt_type.name();		    	
	    }
	    if(nsfwId != null && nsfwId.toString().equals("504")){
	    	searchKey = RequestType.get_sz_list.name();		    	
	    }
	    //政策法规内容
	    if(tag != null){
	    	// A menu id replaces any earlier key; tag 26 on page 1 gives "get_zcfg_list_26_1". The
	    	// ids 19, 22, 204, 101 and 502052 map to fixed keys instead, and only when the tag is
	    	// an Integer.
	    	searchKey = "get_zcfg_list_"+tag+"_"+params.get("pageNum");
	    	if(tag.equals(19)){
	    		searchKey = RequestType.get_tzgg_list.name();
		    }
	    	if(tag.equals(22)){
	    		searchKey = RequestType.get_qybh_list.name();
		    }
	    	if(tag.equals(204)){
	    		searchKey = RequestType.get_gtqd_list.name();
		    }
	    	if(tag.equals(101)){
	    		searchKey = RequestType.get_swgg_list_1.name();
		    }
	    	if(tag.equals(502052)){
	    		searchKey = RequestType.sz_mx_list.name();
		    }
	    }
	    if(nsfwId != null && nsfwId.equals(8) && journalsmTitle != null){
	    	searchKey = "get_bszn_title_list_"+params.get("pageNum");
	    }
	    //政策法规中的title
	    if(tag != null && journalsmTitle != null){
	    	// Menu id plus title overrides every earlier choice; tag 24 on page 1 gives
	    	// "get_zcfg_title_list_24_1".
	    	searchKey = "get_zcfg_title_list_"+tag+"_"+params.get("pageNum");
	    }
	    
	    RequestType requestType = null;
	    // Exact name match against every constant; requestType stays null when nothing matches.
	    for(RequestType s : RequestType.values())
	    {
	    	if (searchKey.equals(s.name()))
	    	{
	    		requestType = s;
	    		break;
	    	}
	    }
	    
	    switch(requestType)
	    {
	    	case get_zjyy_list_1:
	    		is = AppContext.instance.getResources().openRawResource(ResourceIds.get_zjyy_list_1);
	            break;
	    	case get_zjyy_list_2:
	    		is = AppContext.instance.getResources().openRawResource(ResourceIds.get_zjyy_list_2);
	            break;
	    	case get_bszn_list_1:
				is = AppContext.instance.getResources().openRawResource(ResourceIds.get_bszn_list_1);
				break;
	    	case get_bszn_list_2:
	    		is = AppContext.instance.getResources().openRawResource(ResourceIds.get_bszn_list_2);
	    		break;
			case get_bszn_type_1:
			    is = AppContext.instance.getResources().openRawResource(ResourceIds.get_bszn_type_1);
			    break;
			case get_zcfg_list_1:
			    is = AppContext.instance.getResources().openRawResource(ResourceIds.get_zcfg_list_1);
			    break;
			case get_zcfg_list_2:
				is = AppContext.instance.getResources().openRawResource(ResourceIds.get_zcfg_list_2);
				break;
			case get_zcfg_list_201_1:
				is = AppContext.instance.getResources().openRawResource(ResourceIds.get_zcfg_list_201_1);
				break;
			case get_zcfg_list_201_2:
				is = AppContext.instance.getResources().openRawResource(ResourceIds.get_zcfg_list_201_2);
				break;
			case get_zcfg_list_25_1:
				is = AppContext.instance.getResources().openRawResource(ResourceIds.get_zcfg_list_25_1);
				break;
			case get_zcfg_list_26_1:
				is = AppContext.instance.getResources().openRawResource(ResourceIds.get_zcfg_list_26_1);
				break;
			case get_zcfg_list_26_2:
				is = AppContext.instance.getResources().openRawResource(ResourceIds.get_zcfg_list_26_2);
				break;
			case get_zcfg_title_list_24_1:
				is = AppContext.instance.getResources().openRawResource(ResourceIds.get_zcfg_title_list_24_1);
				break;
			case get_zcfg_title_list_24_2:
				is = AppContext.instance.getResources().openRawResource(ResourceIds.get_zcfg_title_list_24_2);
				break;
			case get_zcfg_title_list_25_1:
				is = AppContext.instance.getResources().openRawResource(ResourceIds.get_zcfg_title_list_25_1);
				break;
			case get_zcfg_title_list_26_1:
				is = AppContext.instance.getResources().openRawResource(ResourceIds.get_zcfg_title_list_26_1);
				break;
			case get_zcfg_title_list_26_2:
				is = AppContext.instance.getResources().openRawResource(ResourceIds.get_zcfg_title_list_26_2);
				break;
			case get_tzgg_list:
				is = AppContext.instance.getResources().openRawResource(ResourceIds.get_tzgg_list);
				break;
			case get_jgyl_list:
				is = AppContext.instance.getResources().openRawResource(ResourceIds.get_jgyl_list);
				break;
			case get_whdw_list:
				is = AppContext.instance.getResources().openRawResource(ResourceIds.get_whdw_list);
				break;
			case get_qybh_list:
				is = AppContext.instance.getResources().openRawResource(ResourceIds.get_qybh_list);
				break;
			case get_swgg_list_1:
				is = AppContext.instance.getResources().openRawResource(ResourceIds.get_swgg_list_1);
				break;
			case get_bszn_title_list_1:
				is = AppContext.instance.getResources().openRawResource(ResourceIds.get_bszn_title_list_1);
				break;
			case get_bszn_title_list_2:
				is = AppContext.instance.getResources().openRawResource(ResourceIds.get_bszn_title_list_2);
				break;
			case get_zcfg_list_110_1:
				is = AppContext.instance.getResources().openRawResource(ResourceIds.get_zcfg_list_110_1);
				break;
			case get_ywzt_type_1:
				is = AppContext.instance.getResources().openRawResource(ResourceIds.get_ywzt_type_1);
				break;
			case get_bszn_type:
				is = AppContext.instance.getResources().openRawResource(ResourceIds.get_bszn_type);
				break;
			case get_gtqd_list:
				is = AppContext.instance.getResources().openRawResource(ResourceIds.get_gtqd_list);
				break;
			case rdwt_type:
				is = AppContext.instance.getResources().openRawResource(ResourceIds.rdwt_type);
				break;
			case get_sz_list:
				is = AppContext.instance.getResources().openRawResource(ResourceIds.get_sz_list);
				break;
			case sz_mx_list:
				is = AppContext.instance.getResources().openRawResource(ResourceIds.sz_mx_list);
				break;
			default:
				break;
	    }
	    
	    // Lines are appended without separators, so the returned text has its line breaks removed.
	    // Closing the reader also closes the resource stream.
	    BufferedReader br = new BufferedReader(new InputStreamReader(is));
	    
	    String line;
		while ((line = br.readLine()) != null) 
		{  
		    //取得JSON数据  
		    Log.v("test", line);  
		    value.append(line);  
		}  
	    br.close();
	    
	    return value.toString();
    }
	
	/**
	 * params is changed in place: areaCode is added before either branch, so the map must be
	 * mutable and the caller sees the new entry. filePath goes only to HttpClientBase.execute and
	 * is unused in debug mode.
	 */
	public static String request(String url, Map params, String filePath) throws IOException
    {
		String rt = "";
		
		params.put("areaCode", AppContext.instance.getAreaCode());
		
		if(debugMode)
		{
			rt = loadLocalJson(AppContext.instance.getBaseUrl() + url, params);
		}
		else
		{
			// While logging is on, every key must be a String and every value non-null, because of
			// the cast and the toString() call.
			if(LogUtils.enabled)
			{
				StringBuilder sb = new StringBuilder();
				sb.append("------------------------------------\n----->>Path=" + AppContext.instance.getBaseUrl() + url + "\n");
				for(Object object : params.entrySet()){
					Map.Entry entry = (Map.Entry) object;
					sb.append("----->>" + (String) entry.getKey() + " = " + entry.getValue().toString() + "\n");
				}
				LogUtils.log(TAG, sb.toString());
			}
			
			rt = HttpClientBase.execute(AppContext.instance.getBaseUrl() + url, params, filePath);
			
			if(LogUtils.enabled)
			{
				StringBuilder sb = new StringBuilder();
				sb.append("----->>返回结果= " + rt + "\n------------------------------------\n");
				LogUtils.log(TAG, sb.toString());
				
				// Names the dump file after the path and page: "list.do" with pageNum 3 gives
				// "list_3", and "a.b.do" with no page gives "ab". pageNum must be an Integer here.
				String pageNumm = "";
				if(null != params.get("pageNum")){
					int page =(Integer)params.get("pageNum");
					pageNumm = (pageNumm+("_"+page));
				}
				String name = (url+pageNumm).replace(".do", "").replace(".", "");
				FileUtils.write("纳税服务测试数据"+File.separator+name+".txt", sb.toString());
			}
		}
		
		return rt;
    }
}
