package wyp.library.util;

import android.content.Context;

/**
 * Screen metrics.
 */
public final class DisplayUtil
{
	/**
	 * dip converted to whole pixels for the screen density, rounded.
	 */
	public static int dipToPx(Context context, float dip)
	{
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Screen width in pixels.
	 */
	public static int getScreenWidth(Context context)
	{
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
