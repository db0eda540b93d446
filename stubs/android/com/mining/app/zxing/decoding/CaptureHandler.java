/*
 * Stand-in for the capture handler of the zxing demo classes (com.mining.app.zxing.*), which no
 * registry serves. It runs on the main thread, starts the preview and the decode thread, asks for
 * frames until one holds a code and hands that to CaptureActivity.handleDecode.
 */
package com.mining.app.zxing.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.mining.app.zxing.camera.CameraManager;
import com.pelnoro.bjcp.view.CaptureActivity;

import java.util.Vector;

public final class CaptureHandler extends Handler {
	static final int DECODE_SUCCEEDED = 1;
	static final int DECODE_FAILED = 2;
	/** How long quit() waits for the decode thread to end. */
	private static final long QUIT_WAIT_MS = 500;

	private final CaptureActivity activity;
	private final DecodeThread decodeThread;
	/** False once a code was found or quit() was called; later results are dropped. */
	private boolean scanning;

	public CaptureHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		super(Looper.getMainLooper());
		this.activity = activity;
		decodeThread = new DecodeThread(this, decodeFormats, characterSet);
		decodeThread.start();
		scanning = true;
		CameraManager.get().startPreview();
		requestFrame();
	}

	private void requestFrame() {
		decodeThread.requestFrame();
		activity.drawViewfinder();
	}

	@Override
	public void handleMessage(Message message) {
		if (!scanning) {
			return;
		}
		if (message.what == DECODE_SUCCEEDED) {
			scanning = false;
			activity.handleDecode((Result) message.obj);
		} else if (message.what == DECODE_FAILED) {
			requestFrame();
		}
	}

	/**
	 * Stops the preview and the decode thread and drops results still on their way.
	 */
	public void quit() {
		scanning = false;
		CameraManager.get().stopPreview();
		decodeThread.interrupt();
		try {
			decodeThread.join(QUIT_WAIT_MS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}
}
