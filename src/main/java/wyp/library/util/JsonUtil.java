package wyp.library.util;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads values that a server sends under one of several key names.
 */
public final class JsonUtil
{
	/**
	 * The value of the first key of keys that is present and not null, as text. When none is
	 * present an optional value is "", a required one throws JSONException.
	 */
	public static String getString(JSONObject json, boolean optional, String[] keys) throws JSONException
	{
		for (String key : keys)
		{
			if (json.has(key) && !json.isNull(key))
			{
				return String.valueOf(json.get(key));
			}
		}
		if (optional)
		{
			return "";
		}
		throw new JSONException("No value for " + Arrays.toString(keys));
	}

	/**
	 * The array under the first key of keys that holds one, or null.
	 */
	public static JSONArray getArray(JSONObject json, String[] keys)
	{
		for (String key : keys)
		{
			JSONArray array = json.optJSONArray(key);
			if (array != null)
			{
				return array;
			}
		}
		return null;
	}
}
