/*
 * Login screen for company tax number, phone and password. onClick checks the three fields, stops
 * at the first problem and marks that field, then runs LoginTask with the trimmed values. The
 * task's outcome comes back through onSuccess or onFailure. Success closes the screen with a
 * slide-down animation, and failure shows a dialog whose confirmation also closes it through
 * onConfirmResult. onResume pre-fills tax number and phone from the first stored login record.
 */
package com.pelnoro.bjcp.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.common.NavigationBar;
import com.pelnoro.bjcp.task.LoginTask;
import com.pelnoro.history.LoginHistory;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.exception.BusinessException;
import com.pelnoro.ui.AlertDialogs;
import com.pelnoro.ui.DialogCallback;
import com.pelnoro.ui.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import wyp.library.task.TaskCallback;
import wyp.library.util.StringUtil;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener,
		TextView.OnEditorActionListener, DialogCallback, TaskCallback {
	/**
	 * 全局实例
	 */
	public static LoginActivity instance;
	/**
	 * 登录失败提示框的请求代码
	 */
	private final int requestCode = 1001;
	/**
	 * 企业税号编辑
	 */
	private EditText accountEdit;
	/**
	 * 手机号码编辑
	 */
	private EditText phoneEdit;
	/**
	 * 密码编辑
	 */
	private EditText passwordEdit;
	/**
	 * 登陆按钮
	 */
	private Button loginButton;
	/**
	 * 注册按钮
	 */
	private Button registerButton;

	/*
	 * 处理任务执行成功的事务
	 * @see wyp.library.task.TaskCallback#onSuccess(int,
	 * java.lang.Object)
	 */
	@Override
	public final void onSuccess(int taskCode, Object result) {
		LoadingDialog.dismiss();
		Toast.makeText(this, "登陆成功", Toast.LENGTH_SHORT).show();
		finish();
	}

	/*
	 * 处理任务执行失败的事务
	 * @see wyp.library.task.TaskCallback#onFailure(int,
	 * java.lang.Object)
	 */
	@Override
	public final void onFailure(int taskCode, Object error) {
		LoadingDialog.dismiss();
		// requestCode 1001 ties the dialog's answer to onConfirmResult, which closes the screen on
		// result 1.
		AlertDialogs.prepare(this, this.requestCode, this);

		if (error instanceof BusinessException) {
			AlertDialogs.show("提示", ((BusinessException) error).getMessage(),
					"确定");
		} else {
			AlertDialogs.show("提示", "发现一个异常", "确定");
		}
	}

	/**
	 * 关闭界面并播放下滑动画
	 */
	@Override
	public void finish() {
		super.finish();
		// Called after super.finish so the slide transition replaces the default exit animation.
		// onSuccess and onConfirmResult both close through this override.
		overridePendingTransition(R.anim.wyp_activity_slide_up_in,
				R.anim.wyp_activity_slide_down_out);
	}

	@Override
	public final void onConfirmResult(int requestCode, int resultCode) {
		if ((requestCode == this.requestCode) && (resultCode == 1)) {
			finish();
		}

	}

	/**
	 * 验证错误消息
	 * 
	 * @param editText
	 *            验证编辑
	 * @param message
	 *            错误消息
	 */
	private static void showFieldError(EditText editText, String message) {
		// The message is wrapped in an HTML font tag so the error popup text is drawn grey.
		// requestFocus moves the cursor to the field in error.
		editText.setError(Html.fromHtml("<font color=#808183>" + message
				+ "</font>"));
		editText.requestFocus();
	}

	@Override
	public void onClick(View view) {
		if (loginButton == view) {
			String nsrxxsbh = accountEdit.getText().toString().trim();
			String phone = phoneEdit.getText().toString().trim();
			String password = passwordEdit.getText().toString().trim();

			/* 验证 */
			boolean verify = false;
			// Empty checks run before format checks. A field of only spaces trims to empty, is
			// cleared and gets the required-field error rather than a format error.
			if (StringUtil.isEmpty(nsrxxsbh)) {
				accountEdit.setText("");
				showFieldError(accountEdit, "请输入企业税号");

			} else if (StringUtil.isEmpty(phone)) {
				phoneEdit.setText("");
				showFieldError(phoneEdit, "请输入手机号");

			} else if (StringUtil.isEmpty(password)) {
				passwordEdit.setText("");
				showFieldError(passwordEdit, "密码不能为空");
			} else if (!nsrxxsbh.matches("[a-z0-9A-Z]{15,20}")) {
				showFieldError(accountEdit, "企业税号格式不符合标准");

			} else if (!phone.matches("1{1}\\d{10}")) {
				showFieldError(phoneEdit, "手机号格式不正确");

			} else {
				verify = true;
			}
			/* 执行登陆 */
			if (verify) {
				LoadingDialog.show(this);

				Map params = new HashMap();
				// The values are read and trimmed again from the fields, giving the same strings
				// that were validated above.
				params.put("nsrxxsbh", accountEdit.getText().toString().trim());
				params.put("phone", phoneEdit.getText().toString().trim());
				params.put("password", passwordEdit.getText().toString().trim());
				new LoginTask(this).execute(new Map[] { params });
			}
		} else if (this.registerButton == view) {
			super.startActivity(new Intent(this, RegisterActivity.class));
		}

	}

	/*
	 * (non-Javadoc)
	 * @see com.pelnoro.nsfwlib.base.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		super.setContentView(R.layout.login_activity);
		instance = this;

		// 获取对应按钮、控件等对象
		// 导航条
		NavigationBar navigationBar = (NavigationBar) super
				.findViewById(R.id.navigation_bar);
		// 标题
		navigationBar.titleView.setText(getString(R.string.app_name));
		navigationBar.backButton.setOnClickListener(new LoginFinishListener(this));
		// 企业税号编辑
		accountEdit = (EditText) findViewById(R.id.nsrsbh_et);
		accountEdit.setOnEditorActionListener(this);
		// 手机号码编辑
		phoneEdit = (EditText) findViewById(R.id.phone_et);
		phoneEdit.setOnEditorActionListener(this);
		// 密码编辑
		passwordEdit = (EditText) findViewById(R.id.password_et);
		passwordEdit.setOnEditorActionListener(this);
		// 登陆按钮
		loginButton = (Button) findViewById(R.id.login_btn);
		loginButton.setOnClickListener(this);
		// 注册按钮
		registerButton = (Button) findViewById(R.id.register_btn);
		registerButton.setOnClickListener(this);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {

		// Done on any of the three fields submits. Returning false lets the default editor
		// handling run as well.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			onClick(loginButton);
		}

		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();

		ArrayList<String[]> list = LoginHistory.getLoginRecords();
		// Only the tax number and phone are restored from the first record, so the password is
		// always typed again.
		if (null != list && !list.isEmpty()) {
			String[] loginInfo = list.get(0);
			accountEdit.setText(loginInfo[0]);
			phoneEdit.setText(loginInfo[1]);
		}
	}
}
