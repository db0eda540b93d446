/*
 * Stand-in for the camera manager of the zxing demo classes (com.mining.app.zxing.*), which no
 * registry serves. The camera is a device: this one "sees" the picture file named by the system
 * property bjcp.scanImage. The property is read again for every frame, so another picture can be
 * put in front of the lens while the scanner is open; an unchanged picture gives no new frame.
 */
package com.mining.app.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;

public final class CameraManager {
	/** Names the picture in front of the camera. */
	public static final String SCAN_IMAGE_PROPERTY = "bjcp.scanImage";
	/** A frame every 200 ms while the scene is watched for a change. */
	private static final long FRAME_INTERVAL_MS = 200;

	private static CameraManager cameraManager;

	private volatile boolean driverOpen;
	private volatile boolean previewing;
	/** Path, time and size of the picture last delivered as a frame. */
	private String lastFrameKey;

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager();
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	/**
	 * Opens the camera. Without the property there is no camera, as on a device without one.
	 */
	public synchronized void openDriver(SurfaceHolder holder) throws IOException {
		String path = System.getProperty(SCAN_IMAGE_PROPERTY);
		if (path == null || path.trim().length() == 0) {
			throw new IOException("no camera: system property " + SCAN_IMAGE_PROPERTY + " is not set");
		}
		driverOpen = true;
		lastFrameKey = null;
	}

	public synchronized void closeDriver() {
		previewing = false;
		driverOpen = false;
	}

	public synchronized void startPreview() {
		if (driverOpen) {
			previewing = true;
		}
	}

	public synchronized void stopPreview() {
		previewing = false;
	}

	/**
	 * Blocks until the camera sees a picture it has not delivered yet and returns it; returns null
	 * once the preview stops.
	 */
	public Bitmap takePreviewFrame() throws InterruptedException {
		while (previewing) {
			String path = System.getProperty(SCAN_IMAGE_PROPERTY);
			if (path != null) {
				File file = new File(path.trim());
				String key = file.getAbsolutePath() + '|' + file.lastModified() + '|' + file.length();
				if (file.isFile() && !key.equals(lastFrameKey)) {
					lastFrameKey = key;
					Bitmap frame = BitmapFactory.decodeFile(file.getAbsolutePath());
					if (frame != null) {
						return frame;
					}
				}
			}
			Thread.sleep(FRAME_INTERVAL_MS);
		}
		return null;
	}
}
