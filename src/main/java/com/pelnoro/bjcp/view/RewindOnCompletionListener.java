/*
 * Media completion listener that seeks the finished player back to position 0, so a later start
 * plays from the beginning.
 */
package com.pelnoro.bjcp.view;

import android.media.MediaPlayer;

final class RewindOnCompletionListener implements MediaPlayer.OnCompletionListener {

	final CaptureActivity activity;

	RewindOnCompletionListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCompletion(MediaPlayer mediaPlayer) {
		mediaPlayer.seekTo(0);
	}

}
