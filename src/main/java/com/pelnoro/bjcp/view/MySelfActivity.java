/*
 * Account screen: it greets the signed-in user by name, lists titles through a TitleListAdapter,
 * and offers reset-password and logout buttons told apart by their view tags. Logout is confirmed
 * through LogoutConfirmListener. Task results arrive through onSuccess and onFailure by task id:
 * 1002 clears the login info and closes the screen, and 1003 replaces the list data. The
 * login-required error dialog uses request code 1002, which onConfirmResult answers by opening
 * login and closing this screen. The newest instance is kept in a static field so the password
 * screen can close it.
 */
package com.pelnoro.bjcp.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.BjcpApplication;
import com.pelnoro.bjcp.common.AbsMainFragment;
import com.pelnoro.bjcp.common.NavigationBar;
import com.pelnoro.bjcp.common.TitleListAdapter;
import com.pelnoro.nsfwlib.exception.BusinessException;
import com.pelnoro.nsfwlib.exception.LoginRequiredException;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseListView;
import com.pelnoro.ui.AlertDialogs;
import com.pelnoro.ui.DialogCallback;
import com.pelnoro.ui.LoadingDialog;

import wyp.library.task.TaskCallback;

import java.util.ArrayList;

//我的
public class MySelfActivity extends BaseActivity implements android.view.View.OnClickListener,DialogCallback,TaskCallback {

	private TitleListAdapter adapter;// 列表适配器

	/**
	 * Set in onCreate; ResetPwdActivity calls finish on it after a password change or a login
	 * prompt.
	 */
	public static MySelfActivity currentInstance;// 当前实例，供其它页面修改密码后关闭

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.myself_activity);
		currentInstance = this;

		NavigationBar titlebar = (NavigationBar) super
				.findViewById(R.id.navigation_bar);

		Button resetPwdButton = (Button) super.findViewById(R.id.reset_pwd_button);//重置密码
		
		// The tags, not the view ids, pick the branch in onClick: 1001 opens reset password and
		// 1002 starts logout.
		resetPwdButton.setTag(1001);
		resetPwdButton.setOnClickListener(this);

		Button logoutButton = (Button) super.findViewById(R.id.logout_button);//注销
		
		logoutButton.setTag(1002);
		logoutButton.setOnClickListener(this);

		titlebar.titleView.setText("我");
		TextView userName = (TextView) super.findViewById(R.id.userName);
		final BjcpApplication app = (BjcpApplication) BjcpApplication.instance;
		// The name is placed inside bold HTML tags, and a null name shows as the text null.
		userName.setText(Html.fromHtml("尊敬的用户:<b>" + app.userInfo.userName + "</b>"));
		titlebar.backButton.setOnClickListener(new MySelfFinishListener(this));//返回

		BaseListView listView = (BaseListView) super.findViewById(R.id.listview);
		this.adapter = new TitleListAdapter(this);
		listView.setAdapter(this.adapter);
	}
	// 返回退出动画
	public void finish() {
		super.finish();
		// Runs after super.finish() so the slide-down applies to this close. Every close path
		// here, including onConfirmResult and onSuccess, goes through it.
		super.overridePendingTransition(R.anim.wyp_activity_slide_up_in,R.anim.wyp_activity_slide_down_out);
	}
	@Override
	public void onClick(View v) {
		// Unboxing would throw for a view without a tag; both buttons get one in onCreate.
		int id = (Integer) v.getTag();
		switch (id) {
		case 1001:// 重置密码
			Intent intent = new Intent(this, ResetPwdActivity.class);
			super.startActivity(intent);
			break;

		case 1002:// 注销
			// The answer to this confirm goes to LogoutConfirmListener with request code 1, not to
			// this activity's onConfirmResult.
			AlertDialogs.prepare(this, 1,new LogoutConfirmListener(this));
			AlertDialogs.showConfirm("温馨提示",
					"你确定要注销吗","取消", "确定");
			break;
		default:
			break;
		}
	}
	@Override
	public final void onConfirmResult(int requestCode, int choiceResult) {
		// 1002 is the request code of the login-required dialog in onFailure; other codes are
		// ignored.
		if (requestCode == 1002) {
			AbsMainFragment.startLoginActivity(this);
			try {
				this.finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public final void onFailure(int taskID, Object result) {
        LoadingDialog.dismiss();
		if (result instanceof LoginRequiredException) {
			AlertDialogs.prepare(this, 1002, this);
			LoginRequiredException exception = (LoginRequiredException) result;
			AlertDialogs.show("提示", exception.getMessage(), "确定");
		} else if (result instanceof BusinessException) {
			// Request code -1 with no callback, so answering the dialog triggers nothing more.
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
		// 1002 clears the login info before closing; 1003 casts the result to a list, swaps it
		// into the adapter and redraws.
		if (taskID == 1002) {
			LoadingDialog.dismiss();
			BjcpApplication.instance.userInfo.clearLoginInfo();
			this.finish();
		}else if(taskID == 1003){
			   LoadingDialog.dismiss();
			   this.adapter.dataList = (ArrayList) result;
    	       this.adapter.notifyDataSetChanged();
		}
	}
}
