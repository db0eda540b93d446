package wyp.library.util;

import android.util.Log;

/**
 * Debug logging that is off unless enabled is set.
 */
public final class LogUtils
{
	private static final String DEFAULT_TAG = "wyp";

	/** When true, log writes to logcat (and ApiClient also logs requests and stores responses). */
	public static boolean enabled = false;

	/**
	 * Writes msg at debug level while enabled; a null tag is replaced by a default tag.
	 */
	public static void log(String tag, String msg)
	{
		if (enabled)
		{
			Log.d(tag == null ? DEFAULT_TAG : tag, String.valueOf(msg));
		}
	}
}
