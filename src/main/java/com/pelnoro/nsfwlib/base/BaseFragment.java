package com.pelnoro.nsfwlib.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnoro.ui.YwNavigationBar;

/**
 * Base of the app's screens. The view is inflated from getLayoutId(); the navigation bar in it
 * (id navigationBarId) gets the title and a back button that closes the activity; then
 * initViews() fills the screen.
 */
public abstract class BaseFragment extends Fragment
{
	/**
	 * Id of the navigation bar inside the fragment layouts (set once by the app).
	 */
	public static int navigationBarId;
	
	public BaseActivity activity;
	public YwNavigationBar titleBar;
	public int fragmentId;
	
	private View rootView;
	private String title;
	
	/**
	 * @return the layout id (an Integer)
	 */
	public abstract Object getLayoutId();
	
	/**
	 * Called each time the view has been created and the navigation bar bound.
	 */
	public abstract void initViews();
	
	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		activity = (BaseActivity) context;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The activity's inflater: a <fragment> in the layout joins the activity's fragment
		// manager, where the screens look it up.
		rootView = activity.getLayoutInflater().inflate((Integer) getLayoutId(), container, false);
		titleBar = null;
		View bar = rootView.findViewById(navigationBarId);
		if (bar instanceof YwNavigationBar)
		{
			titleBar = (YwNavigationBar) bar;
			if (title != null)
			{
				titleBar.titleView.setText(title);
			}
			titleBar.backButton.setOnClickListener(new FinishClickListener(activity));
		}
		initViews();
		return rootView;
	}
	
	/**
	 * Sets the title shown in the navigation bar; before the view exists it is kept until then.
	 */
	public void setTitle(String title)
	{
		this.title = title;
		if (titleBar != null)
		{
			titleBar.titleView.setText(title);
		}
	}
	
	public View findView(int id)
	{
		return rootView.findViewById(id);
	}
	
	/**
	 * Closes the activity that shows this fragment.
	 */
	public void finish()
	{
		activity.finish();
	}
	
	/**
	 * Builds the screen again: a new view from the layout, and initViews() runs again.
	 */
	public void refresh()
	{
		getFragmentManager().beginTransaction().detach(this).attach(this).commit();
	}
	
	/**
	 * Id of the view resource named name in the app package, or 0.
	 */
	public int getResId(String name)
	{
		return getResources().getIdentifier(name, "id", activity.getPackageName());
	}
}
