package wyp.library.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing and formatting with SimpleDateFormat patterns, in the default time zone.
 */
public final class DateUtils
{
	private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Parses text with pattern; text that does not match throws ParseException.
	 */
	public static Date parse(String text, String pattern) throws ParseException
	{
		return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
	}

	public static String format(Date date, String pattern)
	{
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	public static String format(Calendar calendar, String pattern)
	{
		return format(calendar.getTime(), pattern);
	}

	/**
	 * Date and time as yyyy-MM-dd HH:mm:ss.
	 */
	public static String formatDateTime(Date date)
	{
		return format(date, DATE_TIME_PATTERN);
	}

	/**
	 * Sets the time of day of calendar to midnight, in place.
	 */
	public static void normalize(Calendar calendar)
	{
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
	}
}
