/*
 * Camera screen that scans a code and returns its text to the caller. onResume opens the camera at
 * once if the preview surface already exists, or else waits for surfaceCreated, and both paths
 * reach initCamera. initCamera opens the CameraManager driver and builds the CaptureHandler that
 * decodes frames. A decode ends in handleDecode, which beeps and vibrates, puts the text in the
 * result Intent under "result" and finishes. onPause quits the handler and closes the driver, so
 * each resume starts a fresh handler.
 */
package com.pelnoro.bjcp.view;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.Result;
import com.mining.app.zxing.camera.CameraManager;
import com.mining.app.zxing.decoding.CaptureHandler;
import com.mining.app.zxing.decoding.InactivityTimer;
import com.mining.app.zxing.view.ViewfinderView;
import com.pelnoro.bj.cp.R;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.ui.YwNavigationBar;

import java.io.IOException;
import java.util.Vector;

public class CaptureActivity extends BaseActivity implements
		SurfaceHolder.Callback {
	private ViewfinderView viewfinderView;
	private boolean hasSurface;
	private String characterSet;
	private boolean playBeep;
	private boolean vibrate;
	private MediaPlayer mediaPlayer;
	/**
	 * 导航条
	 */
	protected YwNavigationBar navigationBar;
	private Vector decodeFormats;
	/**
	 * Shared by every beep, and handed to the MediaPlayer once, when onResume creates it.
	 */
	private final MediaPlayer.OnCompletionListener beepCompletionListener = new RewindOnCompletionListener(
			this);

	private CaptureHandler zxingHandler;

	private InactivityTimer inactivityTimer;

	/**
	 * 打开相机并创建解码 Handler
	 * 
	 * @param surfaceHolder
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			// Any failure to open the camera leaves zxingHandler null, so getHandler returns null
			// and no decoding starts.
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException e) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		// The null check stops a repeated open from building a second handler while one is
		// running. onPause clears it, so the next open gets a new one.
		if (this.zxingHandler == null)
			this.zxingHandler = new CaptureHandler(this, this.decodeFormats,
					this.characterSet);
	}

	public final ViewfinderView getViewfinderView() {
		return this.viewfinderView;
	}

	public final void handleDecode(Result result) {
		this.inactivityTimer.onActivity();
		if ((this.playBeep) && (this.mediaPlayer != null))
			this.mediaPlayer.start();
		if (this.vibrate)
			((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200L);
		String text = result.getText();
		// An empty text only shows the failure toast and sets no result, so the caller gets the
		// activity's default result when it finishes below.
		if (text.equals("")) {
			Toast.makeText(this, "扫描失败", Toast.LENGTH_SHORT).show();
		} else {
			Intent data = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("result", text);
			data.putExtras(bundle);
			this.setResult(RESULT_OK, data);
		}
		this.finish();
	}

	public final Handler getHandler() {
		return this.zxingHandler;
	}

	public final void drawViewfinder() {
		this.viewfinderView.drawViewfinder();
	}
	/*
	 * (non-javadoc)
	 * @see com.pelnoro.nsfwlib.base.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_capture);
		navigationBar = (YwNavigationBar) super.findViewById(R.id.navigation_bar);
		navigationBar.backButton.setOnClickListener(new FinishOnClickListener(this));
		navigationBar.titleView.setText("签到");
		CameraManager.init(getApplication());
		this.viewfinderView = ((ViewfinderView) findViewById(R.id.viewfinder_view));
		this.hasSurface = false;
		this.inactivityTimer = new InactivityTimer(this);
	}

	@Override
	protected void onDestroy() {
		this.inactivityTimer.shutdown();
		if (this.mediaPlayer != null)
			this.mediaPlayer.release();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (this.zxingHandler != null) {
			this.zxingHandler.quit();
			this.zxingHandler = null;
		}
		// Closed on every pause, matching the openDriver that initCamera calls on resume.
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceHolder holder = ((SurfaceView) findViewById(R.id.preview_view))
				.getHolder();
		// hasSurface is true only between surfaceCreated and surfaceDestroyed. Otherwise the
		// callback registered here calls initCamera once the surface exists.
		if (this.hasSurface) {
			initCamera(holder);
		} else {
			holder.addCallback(this);
			holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		this.decodeFormats = null;
		this.characterSet = null;

		this.playBeep = true;
		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		// A silent or vibrate ringer mode turns the beep off for this resume. A player made
		// earlier is kept but not started.
		if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			this.playBeep = false;
		}
		// The player is created once, kept across resumes and released in onDestroy. On IOException
		// it stays null and beeps are skipped.
		if ((this.playBeep) && (this.mediaPlayer == null)) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			this.mediaPlayer = new MediaPlayer();
			this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			this.mediaPlayer.setOnCompletionListener(this.beepCompletionListener);
			AssetFileDescriptor file = getResources()
					.openRawResourceFd(R.raw.beep);
			try {
				this.mediaPlayer.setDataSource(
						file.getFileDescriptor(),
						file.getStartOffset(),
						file.getLength());
				file.close();
				this.mediaPlayer.setVolume(0.1F, 0.1F);
				this.mediaPlayer.prepare();
			} catch (IOException e) {
				this.mediaPlayer = null;
			}
		}
		this.vibrate = true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format,
			int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Only the first surfaceCreated after a surfaceDestroyed opens the camera.
		if (!this.hasSurface) {
			this.hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared so the next onResume registers the callback and waits for a new surface instead
		// of opening the camera on a dead one.
		this.hasSurface = false;
	}
}
