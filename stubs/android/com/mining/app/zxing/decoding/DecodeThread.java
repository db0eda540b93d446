/*
 * Stand-in for the decode thread of the zxing demo classes (com.mining.app.zxing.*), which no
 * registry serves. It takes frames from the stand-in camera and decodes them with zxing core.
 */
package com.mining.app.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.mining.app.zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

final class DecodeThread extends Thread {
	private final CaptureHandler handler;
	private final MultiFormatReader reader = new MultiFormatReader();
	private boolean frameRequested;

	/**
	 * @param decodeFormats the formats to look for, or null for all
	 * @param characterSet the text encoding of the codes, or null to let zxing guess
	 */
	DecodeThread(CaptureHandler handler, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		super("zxing-decode");
		this.handler = handler;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		if (decodeFormats != null && !decodeFormats.isEmpty()) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		// A whole still picture is decoded, not a cropped preview frame.
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		reader.setHints(hints);
	}

	/** Asks for one more frame to be decoded. */
	synchronized void requestFrame() {
		frameRequested = true;
		notifyAll();
	}

	private synchronized void awaitRequest() throws InterruptedException {
		while (!frameRequested) {
			wait();
		}
		frameRequested = false;
	}

	@Override
	public void run() {
		try {
			while (true) {
				awaitRequest();
				Bitmap frame = CameraManager.get().takePreviewFrame();
				if (frame == null) {
					return;
				}
				decode(frame);
			}
		} catch (InterruptedException e) {
			// CaptureHandler.quit() ends the thread by interrupting it.
			Thread.currentThread().interrupt();
		}
	}

	private void decode(Bitmap frame) {
		int width = frame.getWidth();
		int height = frame.getHeight();
		int[] pixels = new int[width * height];
		frame.getPixels(pixels, 0, width, 0, 0, width, height);
		frame.recycle();
		Message message;
		try {
			Result result = reader.decodeWithState(
					new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
			message = Message.obtain(handler, CaptureHandler.DECODE_SUCCEEDED, result);
		} catch (ReaderException e) {
			// No code in this frame: the handler asks for the next one.
			message = Message.obtain(handler, CaptureHandler.DECODE_FAILED);
		} finally {
			reader.reset();
		}
		message.sendToTarget();
	}
}
