/*
 * Timer task that posts empty message 1002 to LaunchFragment's handler and then cancels the
 * fragment's timer, so no further runs follow.
 */
package com.pelnoro.bjcp.view;

import java.util.TimerTask;

final class SplashTimerTask extends TimerTask {
    final LaunchFragment fragment;

    SplashTimerTask(LaunchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.handler.sendEmptyMessage(1002);
        fragment.timer.cancel();
    }
}
