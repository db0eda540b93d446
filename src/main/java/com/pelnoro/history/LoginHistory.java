package com.pelnoro.history;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelnoro.nsfwlib.AppContext;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 登录记录: the accounts that logged in on this device, each as {account, phone}, newest first.
 * Passwords are not kept.
 */
public class LoginHistory
{
	private static final String PREFS = "login_history";
	private static final String KEY_RECORDS = "records";
	/** at most this many accounts are remembered */
	private static final int MAX_RECORDS = 10;

	/**
	 * @return the records, newest first; empty when nobody has logged in yet
	 */
	public static ArrayList<String[]> getLoginRecords()
	{
		ArrayList<String[]> records = new ArrayList<String[]>();
		String stored = preferences().getString(KEY_RECORDS, null);
		if (stored == null)
			return records;
		try {
			JSONArray array = new JSONArray(stored);
			for (int i = 0; i < array.length(); i++)
			{
				JSONArray record = array.getJSONArray(i);
				records.add(new String[] { record.getString(0), record.getString(1) });
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return records;
	}

	/**
	 * Puts the account first; an older record of the same account is dropped.
	 */
	public static void addRecord(String account, String phone)
	{
		ArrayList<String[]> records = getLoginRecords();
		JSONArray array = new JSONArray();
		array.put(new JSONArray().put(account).put(phone));
		for (String[] record : records)
		{
			if (array.length() >= MAX_RECORDS)
				break;
			if (!record[0].equals(account))
				array.put(new JSONArray().put(record[0]).put(record[1]));
		}
		preferences().edit().putString(KEY_RECORDS, array.toString()).commit();
	}

	private static SharedPreferences preferences()
	{
		return AppContext.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
