/*
 * New-user registration form: onClick validates tax number, name and phone, then sends the valid
 * input as a map to RegisterTask behind a loading dialog. The task reports through onSuccess or
 * onFailure, which dismiss the loading dialog and show a message. Only the success dialog uses
 * request code 2001, which onConfirmResult turns into closing the screen. Pressing Done in any
 * field runs the same submit path as the confirm button.
 */
package com.pelnoro.bjcp.view;

import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.common.NavigationBar;
import com.pelnoro.bjcp.task.RegisterTask;
import com.pelnoro.nsfwlib.exception.BusinessException;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.ui.AlertDialogs;
import com.pelnoro.ui.DialogCallback;
import com.pelnoro.ui.LoadingDialog;

import wyp.library.task.TaskCallback;
import wyp.library.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity implements View.OnClickListener,DialogCallback,TaskCallback,TextView.OnEditorActionListener {

	private EditText taxNumberField;// 纳税人识别号用户名
	private EditText nameField;// 用户名/姓名
	private EditText phoneField;//手机号
	
	private Button confirmButton;// 确认按钮

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.register_activity);

		NavigationBar titleBar = (NavigationBar) super.findViewById(R.id.navigation_bar);
		titleBar.titleView.setText("新用户注册");
		titleBar.backButton.setOnClickListener(new RegisterFinishListener(this));

		this.taxNumberField = (EditText) super.findViewById(R.id.nsrsbh_et);
		this.taxNumberField.setOnEditorActionListener(this);
		
		this.nameField = (EditText) super.findViewById(R.id.xm_et);
		this.nameField.setOnEditorActionListener(this);
		
		this.phoneField = (EditText) super.findViewById(R.id.phone_et);
		this.phoneField.setOnEditorActionListener(this);
		
		this.confirmButton = (Button) super.findViewById(R.id.confirm_button);
		this.confirmButton.setOnClickListener(this);
	
	}
	@Override
	public final void onConfirmResult(int requestCode, int choiceResult) {
		// 2001 comes only from the success dialog, so only a successful registration closes the
		// form.
		if (requestCode == 2001) {
			super.finish();
		}
	}

	@Override
	public final void onFailure(int taskID, Object result) {
		LoadingDialog.dismiss();
	    // Request code -1 never matches 2001 in onConfirmResult, so after an error the form stays open
	    // for another try.
	    AlertDialogs.prepare(this, -1, this);
		if (result instanceof BusinessException) {
			BusinessException exception = (BusinessException) result;
			AlertDialogs.show("提示", exception.getMessage(), "确定");
		} else {
			AlertDialogs.show("提示", "发现一个异常", "确定");
		}
	}
	@Override
	public final void onSuccess(int taskID, Object result) {
		LoadingDialog.dismiss();
		// Request code 2001 makes onConfirmResult close this screen once the dialog is answered. A null
		// result shows as the text null.
		AlertDialogs.prepare(this, 2001, this);
		AlertDialogs.show("成功",result + "","确定");
	}

	
	/**
	 * Shows the message in grey as the field's error and moves focus to that field.
	 */
	private static void showFieldError(EditText field, String content) {
		field.setError(Html.fromHtml("<font color=#808183>" + content+ "</font>"));
		field.requestFocus();
	}




	@Override
	public void onClick(View v) {
			if (confirmButton == v) {
			// Checks run in order and stop at the first failure, so only one error shows at a
			// time. All emptiness checks come before the format checks.
			boolean next = true;
			final String taxNumber = taxNumberField.getText().toString().trim();
			final String name = nameField.getText().toString().trim();
			final String phone = phoneField.getText().toString().trim();
			
			if (StringUtil.isEmpty(taxNumber)) {
				// Clears input that was only whitespace, since the trimmed value was empty.
				taxNumberField.setText("");
				showFieldError(taxNumberField, "请输入企业税号");
				next = false;
			} else if(StringUtil.isEmpty(name)){
				nameField.setText("");
				showFieldError(nameField, "请输入您的姓名");
				next = false;
			}else if(StringUtil.isEmpty(phone)){
				phoneField.setText("");
				showFieldError(phoneField, "请输入手机号");
				next = false;
			}else if(!taxNumber.matches("[a-z0-9A-Z]{15,20}")){
				showFieldError(taxNumberField, "企业税号格式不正确");
				next = false;
			}else if(!phone.matches("1{1}\\d{10}")){
				showFieldError(phoneField, "手机号格式不正确");
				next = false;
			}
			
			if (next) {
				LoadingDialog.show(this);
				Map<String,Object> p = new HashMap<String,Object>();
				// The fields are read and trimmed again, giving the same strings that were
				// checked.
				p.put("nsrxxsbh", taxNumberField.getText().toString().trim());
				p.put("name", nameField.getText().toString().trim());
				p.put("phone", phoneField.getText().toString().trim());
				new RegisterTask(this).execute(p);
			}
		}
		
	}
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Done in any of the three fields submits as if confirm were tapped. Returning false
		// leaves the event unconsumed.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			this.onClick(confirmButton);
		}
		return false;
	}
	
}
