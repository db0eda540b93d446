package wyp.library.util;

/**
 * Null-safe text checks.
 */
public final class StringUtil
{
	/**
	 * True for null and for text of length 0 (whitespace counts as content).
	 */
	public static boolean isEmpty(CharSequence text)
	{
		return text == null || text.length() == 0;
	}

	public static boolean isNotEmpty(CharSequence text)
	{
		return !isEmpty(text);
	}

	/**
	 * The text itself, or "" for null.
	 */
	public static String toText(String text)
	{
		return text == null ? "" : text;
	}
}
