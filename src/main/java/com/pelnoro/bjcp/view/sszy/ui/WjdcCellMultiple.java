package com.pelnoro.bjcp.view.sszy.ui;

import android.content.Context;
import android.widget.CheckBox;

import com.pelnoro.bjcp.model.Question;
import com.pelnoro.bjcp.model.QuestionOption;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选题: one check box per option.
 */
public class WjdcCellMultiple extends WjdcQuestionCell {
	private final List<CheckBox> optionBoxes = new ArrayList<CheckBox>();

	public WjdcCellMultiple(Context context, Question question) {
		super(context, question);
		for (Object item : question.queOption) {
			QuestionOption option = (QuestionOption) item;
			CheckBox box = new CheckBox(context);
			box.setText(option.text);
			box.setTag(option.value);
			optionBoxes.add(box);
			addView(box);
		}
	}

	/**
	 * @return the values of the checked options in option order; empty when none is checked
	 */
	public final List<String> getAnswers() {
		List<String> answers = new ArrayList<String>();
		for (CheckBox box : optionBoxes) {
			if (box.isChecked()) {
				answers.add((String) box.getTag());
			}
		}
		return answers;
	}
}
