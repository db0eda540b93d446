package com.pelnoro.bjcp.view.sszy.ui;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pelnoro.bjcp.model.Question;
import com.pelnoro.bjcp.model.QuestionOption;

/**
 * 单选题: one radio button per option.
 */
public class WjdcCellSingle extends WjdcQuestionCell {
	private final RadioGroup optionGroup;

	public WjdcCellSingle(Context context, Question question) {
		super(context, question);
		optionGroup = new RadioGroup(context);
		for (Object item : question.queOption) {
			QuestionOption option = (QuestionOption) item;
			RadioButton button = new RadioButton(context);
			button.setId(View.generateViewId());
			button.setText(option.text);
			// The option's value is what gets submitted.
			button.setTag(option.value);
			optionGroup.addView(button);
		}
		addView(optionGroup);
	}

	/**
	 * @return the chosen option's value, or null while nothing is chosen
	 */
	public final String getAnswer() {
		int checkedId = optionGroup.getCheckedRadioButtonId();
		if (checkedId == View.NO_ID) {
			return null;
		}
		return (String) optionGroup.findViewById(checkedId).getTag();
	}
}
