/*
 * Adds a multi-line text box below the question title drawn by the base cell, and reads the typed
 * answer back when asked.
 */
package com.pelnoro.bjcp.view.sszy.ui;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.model.Question;

/**
 * 填写题: a free-text answer.
 */
public class WjdcCellTextField extends WjdcQuestionCell {
	private final EditText answerEdit;

	public WjdcCellTextField(Context context, Question question) {
		super(context, question);
		answerEdit = new EditText(context);
		answerEdit.setId(R.id.wjdc_answer_et);
		// The multi-line flag lets the text wrap onto several lines, and setMinLines(2) keeps the
		// box two lines tall even while it is empty.
		answerEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		answerEdit.setMinLines(2);
		addView(answerEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * @return the typed text without surrounding blanks
	 */
	public final String getAnswer() {
		// Input made only of blanks gives an empty string.
		return answerEdit.getText().toString().trim();
	}
}
