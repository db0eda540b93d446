package wyp.library.util;

import android.content.Intent;
import android.net.Uri;

/**
 * Intents for system actions.
 */
public final class IntentUtils
{
	/**
	 * An intent that opens the dialer with the number filled in (ACTION_DIAL: the user presses call,
	 * and no CALL_PHONE permission is needed). When phone lists several numbers separated by , ; 、
	 * or /, the first one is used.
	 */
	public static Intent createCallIntent(String phone)
	{
		String number = "";
		if (phone != null)
		{
			for (String part : phone.split("[,;，；、/]"))
			{
				if (part.trim().length() > 0)
				{
					number = part.trim();
					break;
				}
			}
		}
		return new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null));
	}
}
