/*
 * Final subclass of TabBarController that passes the tab bar layout and fragment manager straight
 * to it. addTabItem adds nothing beyond the inherited behaviour.
 */
package com.pelnoro.bjcp.common;

import android.support.v4.app.FragmentManager;
import android.widget.LinearLayout;

import wyp.library.ui.vc.TabBarController;
import wyp.library.ui.view.TabView;

public final class TabBarView extends TabBarController {

	public TabBarView(LinearLayout tabBar,
			FragmentManager fragmentManager) {
		super(tabBar, fragmentManager);
	}

	@Override
	protected final void addTabItem(TabView tab) {
		super.addTabItem(tab);
	}

}
