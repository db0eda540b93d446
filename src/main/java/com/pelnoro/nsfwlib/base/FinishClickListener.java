package com.pelnoro.nsfwlib.base;

import android.app.Activity;
import android.view.View;

/**
 * Back button of a navigation bar: closes the activity.
 */
final class FinishClickListener implements View.OnClickListener
{
	final Activity activity;
	
	FinishClickListener(Activity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		activity.finish();
	}
}
