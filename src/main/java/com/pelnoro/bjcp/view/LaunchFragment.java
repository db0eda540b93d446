/*
 * Splash fragment that plays the logo animation from initViews until the timer started by
 * startSplash fires after 2 seconds. It then hides the logo and hands control to the listener
 * given to startSplash. Timer tasks run on the timer's own thread, so view changes are left to
 * handleMessage, which runs on the thread that built the Handler in initViews.
 */
package com.pelnoro.bjcp.view;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnoro.bj.cp.R;
import com.pelnoro.nsfwlib.FragmentListener;
import com.pelnoro.nsfwlib.base.BaseFragment;

import java.util.Timer;

public class LaunchFragment extends BaseFragment implements Handler.Callback {

	private ImageView logoView;
	private TextView logoText;
	private FragmentListener listener;
	Timer timer;
	Handler handler;

	/**
	 * 获取splash Layout id
	 */
	@Override
	public final Object getLayoutId() {
		return R.layout.launch_fragment;
	}

	/**
	 * 开始加载界面
	 */
	public final void startSplash(FragmentListener listener) {
		this.listener = listener;
		this.timer = new Timer(true);
		// The daemon timer does not keep the process alive, and the task first runs 2000 ms after
		// this call.
		this.timer.schedule(new SplashTimerTask(this), 2000L, 1L);
	}

	@Override
	public final void initViews() {
		this.handler = new Handler(this);
		this.logoText = (TextView) super.findView(R.id.textview);
		this.logoView = (ImageView) super.findView(R.id.imageview);
		this.logoText.setVisibility(View.VISIBLE);
		this.logoView.setVisibility(View.VISIBLE);
		((AnimationDrawable) this.logoView.getDrawable()).start();
	}

	@Override
	public boolean handleMessage(Message msg) {
		boolean handled = false;
		// Only message 1002 ends the splash. Any other message returns false and is left
		// unhandled.
		if (msg.what == 1002) {
			this.logoText.setVisibility(View.GONE);
			this.logoView.setVisibility(View.GONE);
			((AnimationDrawable) this.logoView.getDrawable()).stop();
			if (this.listener != null) {
				this.listener.onItemClick(this, null);
			}
			handled = true;
		}
		return handled;
	}
}
