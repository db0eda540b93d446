package com.pelnoro.nsfwlib.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

/**
 * Base of the app's activities. Started through createIntent it hosts one fragment full screen.
 */
public class BaseActivity extends FragmentActivity
{
	private static final String EXTRA_FRAGMENT_KEY = "com.pelnoro.nsfwlib.fragment";
	
	/**
	 * Fragments waiting for (or shown by) their host activity. Fragments have constructor
	 * arguments and hold listeners, so the instance itself is kept here and only its key travels
	 * in the Intent.
	 */
	private static final HashMap<String, BaseFragment> hostedFragments = new HashMap<String, BaseFragment>();
	private static int lastKey;
	
	private String fragmentKey;
	
	/**
	 * An Intent that opens a BaseActivity showing fragment.
	 */
	public static Intent createIntent(Context context, BaseFragment fragment)
	{
		String key;
		synchronized (hostedFragments)
		{
			key = String.valueOf(++lastKey);
			hostedFragments.put(key, fragment);
		}
		Intent intent = new Intent(context, BaseActivity.class);
		intent.putExtra(EXTRA_FRAGMENT_KEY, key);
		return intent;
	}
	
	/**
	 * A full-screen container with a generated id, for addFragment.
	 */
	protected static FrameLayout createFrameLayout(Context context)
	{
		FrameLayout layout = new FrameLayout(context);
		layout.setId(View.generateViewId());
		layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		return layout;
	}
	
	protected void addFragment(int containerId, Fragment fragment)
	{
		getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		fragmentKey = getIntent().getStringExtra(EXTRA_FRAGMENT_KEY);
		if (fragmentKey == null)
		{
			super.onCreate(savedInstanceState);
			return;
		}
		
		// The hosted fragment is added anew each time; the fragment manager must not try to
		// rebuild it from saved state, since it has no no-arg constructor.
		super.onCreate(null);
		BaseFragment fragment;
		synchronized (hostedFragments)
		{
			fragment = hostedFragments.get(fragmentKey);
		}
		if (fragment == null)
		{
			// The process was restarted and the instance is gone.
			finish();
			return;
		}
		FrameLayout container = createFrameLayout(this);
		setContentView(container);
		addFragment(container.getId(), fragment);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (fragmentKey != null && isFinishing())
		{
			synchronized (hostedFragments)
			{
				hostedFragments.remove(fragmentKey);
			}
		}
	}
}
