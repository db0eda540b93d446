/*
 * Base view for one questionnaire question: a vertical layout with 10dp padding on every side but
 * the bottom, and a bold 16sp title taken from Question.quesTitle. Subclasses call this
 * constructor first, so the title is always the first child and their answer views follow it.
 */
package com.pelnoro.bjcp.view.sszy.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnoro.bjcp.model.Question;

import wyp.library.util.DisplayUtil;

/**
 * A question of the questionnaire: its title on top; the subclass adds the answer views below.
 */
abstract class WjdcQuestionCell extends LinearLayout {
	private final Question question;

	WjdcQuestionCell(Context context, Question question) {
		super(context);
		this.question = question;
		setOrientation(VERTICAL);
		int padding = DisplayUtil.dipToPx(context, 10);
		setPadding(padding, padding, padding, 0);
		TextView titleView = new TextView(context);
		titleView.setText(question.quesTitle);
		titleView.setTextSize(16);
		titleView.setTypeface(Typeface.DEFAULT_BOLD);
		addView(titleView);
	}

	/**
	 * Returns the Question passed to the constructor; the field is final and is never replaced.
	 */
	public final Question getQuestion() {
		return question;
	}
}
