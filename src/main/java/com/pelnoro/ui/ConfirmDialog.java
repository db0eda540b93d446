package com.pelnoro.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.pelnoro.bj.cp.R;

/**
 * 确认对话框: a title, a message and one or two buttons. A button press dismisses the dialog and
 * then reports the choice to the DialogCallback (left 0, right 1, single button 1).
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener
{
	/** 标题颜色 */
	public static int themeColor = 0xFF0085CB;
	/** 按钮文字颜色 */
	public static int buttonTextColor = 0xFFFFFFFF;
	/** Button backgrounds (drawable ids); 0 keeps the layout's own background. */
	public static int singleButtonBg;
	public static int leftButtonBg;
	public static int rightButtonBg;
	/** Background for a middle button; the dialogs shown here have at most two buttons. */
	public static int centerButtonBg;

	private final String title;
	private final String message;
	private final String[] buttons;
	private int requestCode;
	private DialogCallback callback;

	private Button leftButton;
	private Button rightButton;
	private Button singleButton;

	/**
	 * @param buttons one text for a single button, two texts for left and right
	 */
	public ConfirmDialog(Context context, String title, String message, String... buttons) {
		super(context);
		this.title = title;
		this.message = message;
		this.buttons = buttons;
	}

	/**
	 * @param callback may be null; the choice is then dropped
	 */
	public final void setCallback(int requestCode, DialogCallback callback) {
		this.requestCode = requestCode;
		this.callback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.confirm_dialog);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		TextView titleView = (TextView) findViewById(R.id.dialog_title);
		titleView.setText(title);
		titleView.setTextColor(themeColor);
		((TextView) findViewById(R.id.dialog_message)).setText(message);

		leftButton = (Button) findViewById(R.id.dialog_left_button);
		rightButton = (Button) findViewById(R.id.dialog_right_button);
		singleButton = (Button) findViewById(R.id.dialog_single_button);
		if (buttons.length > 1)
		{
			singleButton.setVisibility(View.GONE);
			styleButton(leftButton, buttons[0], leftButtonBg);
			styleButton(rightButton, buttons[1], rightButtonBg);
		}
		else
		{
			leftButton.setVisibility(View.GONE);
			rightButton.setVisibility(View.GONE);
			styleButton(singleButton, buttons[0], singleButtonBg);
		}
	}

	private void styleButton(Button button, String text, int background)
	{
		button.setVisibility(View.VISIBLE);
		button.setText(text);
		button.setTextColor(buttonTextColor);
		if (background != 0)
			button.setBackgroundResource(background);
		button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		int choice = (v == leftButton) ? 0 : 1;
		dismiss();
		if (callback != null)
			callback.onConfirmResult(requestCode, choice);
	}
}
