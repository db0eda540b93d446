/*
 * Builds a grid cell in code: a centred column with the icon and label fills the cell, and a
 * rounded red badge sits top-right over it. The constructor only builds the views. Subclasses set
 * normalIconRes and pressedIconRes, then updateViews() turns them into a pressed-state drawable
 * and shows the label. setBadge switches the badge between visible text and hidden.
 */
package com.pelnoro.nsfwlib.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import wyp.library.ui.view.GridItem;
import wyp.library.util.DisplayUtil;
import wyp.library.util.StringUtil;

/**
 * A grid cell: an icon over a label, with a red badge for a number in the corner. The icon is
 * normalIconRes normally and pressedIconRes while pressed.
 */
public class IconGridItem extends GridItem
{
	/**
	 * Read only by updateViews, so a change made after that call shows only once updateViews runs
	 * again.
	 */
	protected int normalIconRes;
	protected int pressedIconRes;
	
	private final String label;
	private final ImageView iconView;
	private final TextView labelView;
	private final TextView badgeView;
	
	protected IconGridItem(Context context, String label)
	{
		super(context);
		this.label = label;
		
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER);
		// The icon follows the pressed state of the cell.
		content.setDuplicateParentStateEnabled(true);
		
		iconView = new ImageView(context);
		// Needed as well as on content: a view copies state only from its direct parent, so the
		// press must pass from the cell to content to the icon.
		iconView.setDuplicateParentStateEnabled(true);
		content.addView(iconView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		labelView = new TextView(context);
		labelView.setTextColor(Color.rgb(51, 51, 51));
		labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		labelView.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		labelParams.topMargin = DisplayUtil.dipToPx(context, 6);
		content.addView(labelView, labelParams);
		// Added before the badge, so the badge is drawn on top of the content.
		addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		
		int badgeSize = DisplayUtil.dipToPx(context, 20);
		badgeView = new TextView(context);
		badgeView.setTextColor(Color.WHITE);
		badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		badgeView.setGravity(Gravity.CENTER);
		badgeView.setMinWidth(badgeSize);
		badgeView.setPadding(DisplayUtil.dipToPx(context, 4), 0, DisplayUtil.dipToPx(context, 4), 0);
		GradientDrawable badgeBackground = new GradientDrawable();
		badgeBackground.setColor(Color.RED);
		// A radius of half the 20dp height rounds the ends fully, and with minWidth equal to the
		// height a single digit gives a circle while longer text stretches it into a pill.
		badgeBackground.setCornerRadius(badgeSize / 2f);
		badgeView.setBackgroundDrawable(badgeBackground);
		badgeView.setVisibility(View.GONE);
		FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, badgeSize, Gravity.TOP | Gravity.RIGHT);
		badgeParams.topMargin = DisplayUtil.dipToPx(context, 6);
		badgeParams.rightMargin = DisplayUtil.dipToPx(context, 6);
		addView(badgeView, badgeParams);
	}
	
	/**
	 * Shows the icons and the label set on this cell.
	 */
	public void updateViews()
	{
		StateListDrawable icon = new StateListDrawable();
		icon.addState(new int[] { android.R.attr.state_pressed }, getResources().getDrawable(pressedIconRes));
		// The empty state set matches every state and StateListDrawable takes the first match, so
		// this entry must come after the pressed one.
		icon.addState(new int[0], getResources().getDrawable(normalIconRes));
		iconView.setImageDrawable(icon);
		labelView.setText(label);
	}
	
	/**
	 * Shows badge in the corner; null or "" hides it.
	 */
	public void setBadge(String badge)
	{
		if (StringUtil.isEmpty(badge))
		{
			badgeView.setText("");
			badgeView.setVisibility(View.GONE);
		}
		else
		{
			badgeView.setText(badge);
			badgeView.setVisibility(View.VISIBLE);
		}
	}
}
