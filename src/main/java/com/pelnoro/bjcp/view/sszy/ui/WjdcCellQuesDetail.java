/*
 * Builds the header block of a questionnaire screen: a vertical layout with a bold, centred 18sp
 * title across the full width and a 14sp introduction below it. Both texts are copied from the
 * Questionnaire at construction and nothing else is kept, so a changed questionnaire needs a new
 * view.
 */
package com.pelnoro.bjcp.view.sszy.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnoro.bjcp.model.Questionnaire;

import wyp.library.util.DisplayUtil;

/**
 * 问卷头部: the questionnaire's title and its introduction, shown above the questions.
 */
public class WjdcCellQuesDetail extends LinearLayout {

	public WjdcCellQuesDetail(Context context, Questionnaire questionnaire) {
		super(context);
		setOrientation(VERTICAL);
		int padding = DisplayUtil.dipToPx(context, 10);
		setPadding(padding, padding, padding, padding);

		TextView titleView = new TextView(context);
		titleView.setText(questionnaire.questionnaireTitle);
		titleView.setTextSize(18);
		titleView.setTypeface(Typeface.DEFAULT_BOLD);
		titleView.setGravity(Gravity.CENTER_HORIZONTAL);
		addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		TextView contentView = new TextView(context);
		contentView.setText(questionnaire.questionnaireContent);
		contentView.setTextSize(14);
		// Top padding only, reusing the 10dp value, so the introduction sits apart from the title
		// while lining up with the layout's own side padding.
		contentView.setPadding(0, padding, 0, 0);
		addView(contentView);
	}
}
