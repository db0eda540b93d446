/*
 * Base for the main screens' fragments. On each resume it sets the title bar's right button icon
 * by login state and attaches one shared listener. A click on that button calls
 * openPersonalCenter, which opens the personal center when the user is logged in and the login
 * screen otherwise, both with the same push-up transition.
 */
package com.pelnoro.bjcp.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.view.LoginActivity;
import com.pelnoro.bjcp.view.MySelfActivity;
import com.pelnoro.nsfwlib.AppContext;
import com.pelnoro.nsfwlib.base.BaseFragment;

public abstract class AbsMainFragment extends BaseFragment {
	/**
	 * Created once per fragment and set again on every resume, so repeated resumes reuse the same
	 * listener.
	 */
	private View.OnClickListener clickListener;
	
	public AbsMainFragment() {
		clickListener = new MainFragmentClickListener(this);
	}
	
	/**
	 * Static and takes the caller's activity, so openPersonalCenter reuses it for the logged-out
	 * case.
	 */
	public static void startLoginActivity(Activity activity) {
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.wyp_activity_push_up_in, R.anim.wyp_activity_push_up_out);
	}
	
	protected final void openPersonalCenter() {
		boolean logined = AppContext.instance.userInfo.isLoggedIn();
		if (logined) {
			Intent intent = new Intent(activity, MySelfActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.wyp_activity_push_up_in, R.anim.wyp_activity_push_up_out);
		} else {
			startLoginActivity(activity);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();

		// Login state is read again on each resume. Both branches attach the same listener and
		// differ only in the icon.
		if (AppContext.instance.userInfo.isLoggedIn()) {
			titleBar.rightButton.setImageResource(R.drawable.login_btn);
			titleBar.rightButton.setOnClickListener(clickListener);
		} else {
			titleBar.rightButton.setImageResource(R.drawable.unlogin_btn);
			titleBar.rightButton.setOnClickListener(clickListener);
		}
	}
}
