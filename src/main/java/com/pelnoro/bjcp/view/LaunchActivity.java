/*
 * Splash screen that loads startup data, checks for an app update and then routes into the app.
 * onCreate shows LaunchFragment and starts LoadDataTask when the network is up. Results come back
 * through onSuccess and onFailure, keyed by task code. For code 30001 the version check picks the
 * listener the splash runs when it ends. Code 30002 ends an update download: success installs it,
 * and failure either enters the app or shows the error.
 */
package com.pelnoro.bjcp.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.pelnoro.bjcp.BjcpApplication;
import com.pelnoro.bjcp.UpdateInfo;
import com.pelnoro.bjcp.task.LoadDataTask;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.ui.AlertDialogs;
import com.pelnoro.ui.LoadingDialog;
import com.pelnoro.update.AppUpdater;

import java.io.File;
import java.util.Map;

import wyp.library.task.TaskCallback;
import wyp.library.util.NetworkUtils;

public class LaunchActivity extends BaseActivity implements TaskCallback {
	/**
	 * 执行应用更新程序
	 */
	AppUpdater appUpdater;
	private FrameLayout splashContainer;
	private LaunchFragment launchFragment;

	/**
	 * 进入应用：首次启动进入引导页，否则进入主界面
	 */
	static void enterMain(LaunchActivity activity) {
		// The flag defaults to true, so a fresh install goes to GuideActivity until the guide's
		// start button stores false.
		boolean firstLaunch = BjcpApplication.instance.preferences.getBoolean(
				"isFirstLaunch", true);
		activity.startActivity(new Intent(activity,
				firstLaunch ? GuideActivity.class : MainActivity.class));
		// Finishing removes the launch screen, so back from the next screen does not return here.
		activity.finish();
	}

	/**
	 * 退出应用
	 */
	static void exitApplication(LaunchActivity activity) {
		activity.finish();
	}

	/*
	 * 处理任务执行失败的事务
	 * @see wyp.library.task.TaskCallback#onFailure(int,
	 * java.lang.Object)
	 */
	@Override
	public final void onFailure(int taskCode, Object error) {
		LoadingDialog.dismiss();
		// Task 30001: the splash still runs, then passes the error to ErrorDialogCallback.
		if (taskCode == 30001) {
			this.launchFragment
					.startSplash(new ErrorDialogCallback(this, error));
		} else if (taskCode == 30002) {
			// A failed download goes on into the app, or shows the error and ends it when the
			// update is required.
			if (UpdateInfo.updateRequired) {
				new ErrorDialogCallback(this, error).onItemClick(this.launchFragment, null);
			} else {
				enterMain(this);
			}
		}

	}

	/*
	 * 处理任务执行成功的事务
	 * @see wyp.library.task.TaskCallback#onSuccess(int,
	 * java.lang.Object)
	 */
	@Override
	public final void onSuccess(int taskCode, Object result) {
		LoadingDialog.dismiss();
		if (taskCode == 30001) {
			try {
				// Deletes any leftover APK with the update's name from the external storage root
				// before checking again. A failure there is only logged, and the check still runs.
				File file = new File(Environment.getExternalStorageDirectory(),
						UpdateInfo.apkName);
				if (file.exists()) {
					file.delete();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			int updateState = AppUpdater.checkVersion(this,
					Boolean.valueOf(UpdateInfo.updateRequired),
					Integer.valueOf(UpdateInfo.verCode));
			// Each known state from checkVersion picks the listener the splash calls when it ends:
			// -1 finishes launching, while 0 and 1 go to the two update listeners. Any other value
			// starts no splash.
			switch (updateState) {
			case -1:
				this.launchFragment
						.startSplash(new LaunchFinishCallback(this));
				break;
			case 0:
				this.launchFragment.startSplash(new UpdatePromptListener(this));
				break;
			case 1:
				this.launchFragment
						.startSplash(new UpdateAvailableListener(this));
				break;
			default:
				break;
			}
		} else if (taskCode == 30002) {
			appUpdater.install();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.splashContainer = createFrameLayout(this);
		super.setContentView(this.splashContainer);
		this.launchFragment = new LaunchFragment();
		super.addFragment(this.splashContainer.getId(), this.launchFragment);

		// Without a network the data task never runs, and the dialog's only button exits through
		// ExitAppCallback.
		if (NetworkUtils.isNetworkAvailable(this)) {
			new LoadDataTask(this).execute(new Map[0]);
		} else {
			AlertDialogs.prepare(this, -1, new ExitAppCallback(this));
			AlertDialogs.show("提示", "请检查网络连接", "退出");
		}
		this.appUpdater = new AppUpdater(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed and opens a confirm dialog, and ExitOnConfirmCallback handles the
			// choice.
			AlertDialogs.prepare(this, -1, new ExitOnConfirmCallback(this));
			AlertDialogs.showConfirm("操作确认", "确定要关闭程序", "取消", "退出");
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
