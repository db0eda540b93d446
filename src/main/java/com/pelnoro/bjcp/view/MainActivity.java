/*
 * Main screen shell that hosts MainFragment in a generated frame layout. Back opens a confirm
 * dialog with request code 20011. A result of 1 finishes the activity, and onDestroy then ends the
 * whole process with System.exit.
 */
package com.pelnoro.bjcp.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.ui.AlertDialogs;
import com.pelnoro.ui.DialogCallback;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity implements DialogCallback {

	private FrameLayout fragmentContainer;

	/*
	 * 成功确认之后的事务处理
	 */
	@Override
	public final void onConfirmResult(int requestCode, int resultCode) {
		if ((requestCode == 20011) && (resultCode == 1)) {
			this.finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard hidden when the screen opens, even if a tab shows an input
		// field.
		super.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		this.fragmentContainer = createFrameLayout(this);
		super.setContentView(this.fragmentContainer);
		super.addFragment(this.fragmentContainer.getId(), new MainFragment());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy, so any destruction of this activity ends the process, not
		// only the confirmed exit.
		System.exit(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialogs.prepare(this, 20011, this);
			AlertDialogs.showConfirm("操作确认", "确定要关闭程序", "取消", "确定");
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
