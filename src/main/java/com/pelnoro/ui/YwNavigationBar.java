/*
 * Builds a three-part navigation bar in code. Each constructor calls buildViews, which sets the
 * bar's background and minimum height and adds a back button, a centred single-line title and an
 * image button. Each child gets a resource id and RelativeLayout rules that pin it to the left,
 * centre or right, vertically centred. Sizes go through dip, so the bar keeps the same physical
 * size on any screen density.
 */
package com.pelnoro.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnoro.bj.cp.R;

/**
 * 导航条: back button on the left, title in the middle, image button on the right. The children
 * are built here, so layouts only declare the bar itself.
 */
public class YwNavigationBar extends RelativeLayout
{
	/** 标题 */
	public TextView titleView;
	/** 返回按钮 */
	public Button backButton;
	/** 右侧按钮; it shows nothing until an image is set */
	public ImageButton rightButton;

	public YwNavigationBar(Context context) {
		super(context);
		buildViews(context);
	}

	public YwNavigationBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		buildViews(context);
	}

	public YwNavigationBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		buildViews(context);
	}

	private void buildViews(Context context)
	{
		setBackgroundResource(R.color.main_color);
		// On a screen of density 2.0, 48 dp becomes a minimum of 96 px.
		setMinimumHeight(dip(48));
		int padding = dip(8);

		backButton = new Button(context);
		backButton.setId(R.id.nav_back_button);
		backButton.setText("返回");
		backButton.setTextColor(Color.WHITE);
		backButton.setBackgroundColor(Color.TRANSPARENT);
		LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		backParams.addRule(ALIGN_PARENT_LEFT);
		backParams.addRule(CENTER_VERTICAL);
		addView(backButton, backParams);

		titleView = new TextView(context);
		titleView.setId(R.id.nav_title);
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleView.setGravity(Gravity.CENTER);
		titleView.setSingleLine(true);
		titleView.setPadding(padding, padding, padding, padding);
		LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The title is centred in the whole bar, not between the two buttons.
		titleParams.addRule(CENTER_IN_PARENT);
		addView(titleView, titleParams);

		rightButton = new ImageButton(context);
		rightButton.setId(R.id.nav_right_button);
		rightButton.setBackgroundColor(Color.TRANSPARENT);
		rightButton.setPadding(padding, padding, padding, padding);
		LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rightParams.addRule(ALIGN_PARENT_RIGHT);
		rightParams.addRule(CENTER_VERTICAL);
		addView(rightButton, rightParams);
	}

	private int dip(float value)
	{
		// applyDimension multiplies by the display density, and the cast truncates: 8 dp at
		// density 1.33 gives 10.64, so 10 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}
}
