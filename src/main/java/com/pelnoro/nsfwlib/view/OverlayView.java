package com.pelnoro.nsfwlib.view;

import android.content.Context;
import android.view.View;

/**
 * A translucent cover laid over a screen, e.g. behind a dialog.
 */
public class OverlayView extends View
{
	/**
	 * Colour resource of the cover (set once by the app).
	 */
	public static int backgroundColorRes;
	
	public OverlayView(Context context)
	{
		super(context);
		if (backgroundColorRes != 0)
		{
			setBackgroundResource(backgroundColorRes);
		}
	}
}
