package com.pelnoro.nsfwlib.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.pelnoro.nsfwlib.base.YwWebActivity;

/**
 * Hands a place to the Baidu map app: navigation to it, or the place itself on the map.
 */
public class MapNavigator
{
	private final Context context;
	
	public MapNavigator(Context context)
	{
		this.context = context;
	}
	
	/**
	 * Starts navigation to the point in the Baidu map app.
	 * 
	 * @throws BaiduMapAppNotSupportNaviException when no Baidu map app can navigate
	 */
	public void startNavigation(String address, String name, String lat, String lng)
	{
		Uri uri = Uri.parse("baidumap://map/direction?destination=latlng:" + lat + "," + lng
				+ "|name:" + Uri.encode(name) + "&mode=driving&src=" + context.getPackageName());
		try
		{
			context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		}
		catch (ActivityNotFoundException e)
		{
			throw new BaiduMapAppNotSupportNaviException("没有可以导航的百度地图");
		}
	}
	
	/**
	 * Shows the point with a marker titled name, in the Baidu map app or, without it, on the
	 * Baidu web map.
	 */
	public void showLocation(String address, String name, String lat, String lng)
	{
		String query = "location=" + lat + "," + lng + "&title=" + Uri.encode(name)
				+ "&content=" + Uri.encode(address);
		try
		{
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/marker?" + query
					+ "&src=" + context.getPackageName())));
		}
		catch (ActivityNotFoundException e)
		{
			Intent intent = new Intent(context, YwWebActivity.class);
			intent.putExtra("address", "http://api.map.baidu.com/marker?" + query + "&output=html&src="
					+ context.getPackageName());
			intent.putExtra("navTitle", name);
			intent.putExtra("isLanscape", false);
			context.startActivity(intent);
		}
	}
}
