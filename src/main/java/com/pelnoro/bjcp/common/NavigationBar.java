/*
 * App-level navigation bar that adds nothing to YwNavigationBar. Its three constructors only pass
 * through; the two- and three-argument ones allow inflation from XML.
 */
package com.pelnoro.bjcp.common;

import android.content.Context;
import android.util.AttributeSet;

import com.pelnoro.ui.YwNavigationBar;

public class NavigationBar extends YwNavigationBar {

	public NavigationBar(Context context) {
		super(context);
	}

	public NavigationBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NavigationBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
}
