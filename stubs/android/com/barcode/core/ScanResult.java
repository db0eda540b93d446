/*
 * Stand-in for com.barcode.core.ScanResult, which no registry serves: the text of a decoded code
 * as handed to CaptureActivity.handleDecode. The decoding itself is zxing's (see DecodeThread).
 */
package com.barcode.core;

public final class ScanResult {
	private final String text;

	public ScanResult(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
