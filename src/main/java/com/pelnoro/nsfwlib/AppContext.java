package com.pelnoro.nsfwlib;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.pelnoro.history.LoginHistory;

/**
 * The application object: server settings, preferences and the login state of the app.
 */
public abstract class AppContext extends Application
{
	/**
	 * Set in the constructor, before any Activity or static initializer can read it.
	 */
	public static AppContext instance;
	
	public SharedPreferences preferences;
	public UserInfo userInfo;
	public LoginHistory loginHistory;
	
	public AppContext()
	{
		instance = this;
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
		preferences = getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
		userInfo = new UserInfo();
		loginHistory = new LoginHistory();
	}
	
	public abstract boolean isDebugMode();
	
	/**
	 * Server address, ending with "/"; request paths are appended to it.
	 */
	public abstract String getBaseUrl();
	
	public abstract String getAppCode();
	
	/**
	 * The area code sent with every request: the application meta-data "areaCode" of the
	 * manifest, or "" when it has none.
	 */
	public String getAreaCode()
	{
		try
		{
			ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			// A numeric android:value arrives as an Integer.
			if (info.metaData != null && info.metaData.get("areaCode") != null)
			{
				return String.valueOf(info.metaData.get("areaCode"));
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		return "";
	}
}
