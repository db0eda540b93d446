package wyp.library.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import wyp.library.ui.vc.TabBarController;

/**
 * One tab of a TabBarController. It shows the fragment of class tabClass; a click selects it.
 * Subclasses build the tab's content and its two styles and register the tab as its own click and
 * touch listener.
 */
public abstract class TabView extends LinearLayout implements View.OnClickListener, View.OnTouchListener
{
	/** Fragment class shown while this tab is selected; it needs a public no-arg constructor. */
	public final Class tabClass;
	/** Set when the tab is added to a controller. */
	public TabBarController controller;
	/** Position in the controller's tab bar. */
	public int index;

	public TabView(Context context, Class tabClass)
	{
		super(context);
		this.tabClass = tabClass;
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
	}

	public abstract void setSelectedStyle();

	public abstract void setNormalStyle();

	@Override
	public void onClick(View v)
	{
		if (controller != null)
		{
			controller.selectTab(index);
		}
	}

	/**
	 * Dims the tab while it is pressed; returns false so the click still happens.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getActionMasked())
		{
		case MotionEvent.ACTION_DOWN:
			setAlpha(0.6f);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setAlpha(1.0f);
			break;
		default:
			break;
		}
		return false;
	}
}
