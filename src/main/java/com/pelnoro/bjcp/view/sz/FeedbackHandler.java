package com.pelnoro.bjcp.view.sz;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives the text WjdcAdviseFragment hands over (what 0, obj = the trimmed text) and lets the
 * 设置 tab send it.
 */
final class FeedbackHandler extends Handler {

	final MainSzFragment fragment;

	FeedbackHandler(MainSzFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			fragment.sendFeedback((String) msg.obj);
		}
	}
}
