package com.pelnoro.bjcp.view;

import java.util.TimerTask;

final class SplashTimerTask extends TimerTask {
    final LaunchFragment fragment;

    SplashTimerTask(LaunchFragment launchfragment) {
        fragment = launchfragment;
    }

    @Override
    public final void run() {
        fragment.handler.sendEmptyMessage(1002);
        fragment.timer.cancel();
    }
}
