/*
 * Password change form: onClick checks the old, new and repeated passwords, and when they pass,
 * sends old and new to UpdatePwdTask behind a loading dialog. On success the stored login info is
 * cleared and a dialog with request code 1003 is shown; a login-required failure uses 1002. Either
 * code makes onConfirmResult open login and close both the account screen, through
 * MySelfActivity.currentInstance, and this one. Other failures show a message and leave the form
 * open.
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
import com.pelnoro.bjcp.common.AbsMainFragment;
import com.pelnoro.bjcp.common.NavigationBar;
import com.pelnoro.bjcp.task.UpdatePwdTask;
import com.pelnoro.nsfwlib.AppContext;
import com.pelnoro.nsfwlib.exception.BusinessException;
import com.pelnoro.nsfwlib.exception.LoginRequiredException;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.ui.AlertDialogs;
import com.pelnoro.ui.DialogCallback;
import com.pelnoro.ui.LoadingDialog;

import wyp.library.task.TaskCallback;
import wyp.library.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

//重置密码界面
public class ResetPwdActivity extends BaseActivity implements View.OnClickListener,DialogCallback,TaskCallback,TextView.OnEditorActionListener {

	private EditText oldPasswordField;// 原密码
	private EditText newPasswordField;// 新密码
	private EditText confirmPasswordField;// 确认密码
	
	private Button confirmButton;// 确认按钮
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.reset_pwd_activity);

		NavigationBar titleBar = (NavigationBar) super.findViewById(R.id.navigation_bar);
		titleBar.titleView.setText("密码重置");
		titleBar.backButton.setOnClickListener(new ResetPwdFinishListener(this));

		this.oldPasswordField = (EditText) super.findViewById(R.id.old_mm_et);
		this.oldPasswordField.setOnEditorActionListener(this);
		
		this.newPasswordField = (EditText) super.findViewById(R.id.new_mm_et);
		this.newPasswordField.setOnEditorActionListener(this);
		
		this.confirmPasswordField = (EditText) super.findViewById(R.id.again_new_mm_et);
		this.confirmPasswordField.setOnEditorActionListener(this);
		
		this.confirmButton = (Button) super.findViewById(R.id.confirm_button);
		this.confirmButton.setOnClickListener(this);
	
	}
	@Override
	public final void onConfirmResult(int requestCode, int choiceResult) {
		// The choice result is not checked, so either button leads to login.
		if (requestCode == 1003 || requestCode == 1002 ) {
			AbsMainFragment.startLoginActivity(this);
			try {
				// The empty catch swallows a NullPointerException when no account screen was ever
				// created, so this screen still closes below.
				MySelfActivity.currentInstance.finish();
			} catch (Exception e) {

			}
			try {
				this.finish();
			} catch (Exception e) {

			}
		}
	}
	
	@Override
	public final void onFailure(int taskID, Object result) {
		LoadingDialog.dismiss();
		if (result instanceof LoginRequiredException) {
			// Only the login-required dialog gets a request code that onConfirmResult acts on. Other
			// errors use -1 and keep the form open.
			AlertDialogs.prepare(this, 1002, this);
			LoginRequiredException exception = (LoginRequiredException) result;
			AlertDialogs.show("提示", exception.getMessage(), "确定");
		} else if (result instanceof BusinessException) {
			AlertDialogs.prepare(this, -1, null);
			BusinessException exception = (BusinessException) result;
			AlertDialogs.show("提示", exception.getMessage(), "确定");
		} else {
			AlertDialogs.prepare(this, -1, null);
			AlertDialogs.show("提示", "发现一个异常","确定");
		}
	}
	@Override
	public final void onSuccess(int taskID, Object result) {
		LoadingDialog.dismiss();
		// The stored login is cleared before the dialog is even answered.
		AppContext.instance.userInfo.clearLoginInfo();
		AlertDialogs.prepare(this, 1003, this);
		AlertDialogs.show("成功", "密码重置成功，请重新登陆", "确定");
	}

	
	/**
	 * Shows the message in grey as the field's error and focuses that field.
	 */
	private static void showFieldError(EditText field, String content) {
		field.setError(Html.fromHtml("<font color=#808183>" + content+ "</font>"));
		field.requestFocus();
	}




	@Override
	public void onClick(View v) {
			if (confirmButton == v) {
			// Checks run in order and stop at the first failure. The mismatch and same-as-old
			// cases clear both new-password fields so they are typed again together.
			boolean next = true;
			final String oldPassword = oldPasswordField.getText().toString().trim();
			final String newPassword = newPasswordField.getText().toString().trim();
			final String confirmPassword = confirmPasswordField.getText().toString().trim();
			
			if (StringUtil.isEmpty(oldPassword)) {
				oldPasswordField.setText("");
				showFieldError(oldPasswordField, "请输入原密码");
				next = false;
			} else if(StringUtil.isEmpty(newPassword)){
				newPasswordField.setText("");
				showFieldError(newPasswordField, "请输入新密码");
				next = false;
			}else if(StringUtil.isEmpty(confirmPassword)){
				confirmPasswordField.setText("");
				showFieldError(confirmPasswordField, "请再次输入新密码");
				next = false;
			}else if(newPassword.length() < 6){
				newPasswordField.setText("");
				showFieldError(newPasswordField, "新密码长度不得少于6位");
				next = false;
			}else if(!newPassword.equals(confirmPassword)){
				newPasswordField.setText("");
				confirmPasswordField.setText("");
				showFieldError(newPasswordField, "两次输入的密码不同");
				next = false;
			}else if(oldPassword.equals(newPassword)){
				newPasswordField.setText("");
				confirmPasswordField.setText("");
				showFieldError(newPasswordField, "新密码与原密码不能相同");
				next = false;
			}
			if (next) {
				// Only old and new passwords are sent; the confirmation serves only the local
				// check.
				Map<String,Object> p = new HashMap<String,Object>();
				p.put("oldpwd", oldPasswordField.getText().toString().trim());
				p.put("newpwd", newPasswordField.getText().toString().trim());
				LoadingDialog.show(this);
				new UpdatePwdTask(this).execute(p);
			}
		}
		
	}
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Done in any field submits. Returning false leaves the event unconsumed.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			this.onClick(confirmButton);
		}
		return false;
	}
	
}
