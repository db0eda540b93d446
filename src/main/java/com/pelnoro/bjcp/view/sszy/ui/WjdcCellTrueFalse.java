package com.pelnoro.bjcp.view.sszy.ui;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pelnoro.bjcp.model.Question;

/**
 * 判断题: 是 or 否. 是 is chosen at the start, so the question always has an answer.
 */
public class WjdcCellTrueFalse extends WjdcQuestionCell {
	private final RadioButton yesButton;

	public WjdcCellTrueFalse(Context context, Question question) {
		super(context, question);
		RadioGroup group = new RadioGroup(context);
		group.setOrientation(RadioGroup.HORIZONTAL);
		yesButton = new RadioButton(context);
		yesButton.setId(generateViewId());
		yesButton.setText("是");
		RadioButton noButton = new RadioButton(context);
		noButton.setId(generateViewId());
		noButton.setText("否");
		group.addView(yesButton);
		group.addView(noButton);
		group.check(yesButton.getId());
		addView(group);
	}

	/**
	 * @return "true" for 是, "false" for 否
	 */
	public final String getAnswer() {
		return String.valueOf(yesButton.isChecked());
	}
}
