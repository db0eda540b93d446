/*
 * A tab in the main bar that shows an icon and a label and switches both between a normal look and
 * a selected look. The two colors are resolved once for the class from the application resources.
 * The icons are resource ids given to each tab.
 */
package com.pelnoro.bjcp.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.nsfwlib.AppContext;

import wyp.library.ui.view.TabView;

public final class MainTabItem extends TabView {
	/**
	 * Static, so it is resolved when the class first loads, and AppContext.instance must already
	 * be set by then.
	 */
	protected static final int normalTextColor = AppContext.instance.getResources().getColor(R.color.tab_text_color);
	protected static final int selectedTextColor = AppContext.instance.getResources().getColor(R.color.main_color);
	
	public TextView labelView;
	public ImageView iconView;
	protected int normalIcon;
	protected int selectedIcon;
	
	public MainTabItem(Context context, Class tabClass, String labelName, int normalIconRes, int selectedIconRes) {
		super(context, tabClass);
		normalIcon = normalIconRes;
		selectedIcon = selectedIconRes;
		
		// Width 0 with weight 1 splits the bar equally among the tabs; for example, four tabs each
		// take a quarter.
		this.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT, 1));
		
		LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.main_bar_item_zmq, this, true);
        
        iconView = (ImageView) view.findViewById(R.id.imageview);
		labelView = (TextView) view.findViewById(R.id.textview);
		
		labelView.setText(labelName);
		
		// Every tab starts in the normal look, and switching to the selected look is left to
		// callers of setSelectedStyle.
		setNormalStyle();
		
		// The tab registers itself for both clicks and touches, so TabView must implement both
		// listener interfaces.
		setOnClickListener(this);
		setOnTouchListener(this);
	}

	@Override
	public final void setSelectedStyle() {
		iconView.setImageResource(selectedIcon);
		labelView.setTextColor(selectedTextColor);
	}

	@Override
	public final void setNormalStyle() {
		iconView.setImageResource(normalIcon);
		labelView.setTextColor(normalTextColor);
	}

}
