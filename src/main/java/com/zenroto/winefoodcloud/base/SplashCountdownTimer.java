/*
 * Counts down the splash page's skip label once per tick and sends the splash page on to its main
 * screen when the time runs out.
 */
package com.zenroto.winefoodcloud.base;

import android.os.CountDownTimer;

class SplashCountdownTimer extends CountDownTimer {

    final SplashActivity splashActivity;

    SplashCountdownTimer(SplashActivity splashActivity, long millisInFuture,
                                long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.splashActivity = splashActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Adding one rounds up to whole seconds: with 2500 ms left, 2500 / 1000 = 2 and the label
        // reads 3, so it never shows 0 while ticking.
        long time = millisUntilFinished / 1000 + 1;
        splashActivity.skipView.setText(time + " 跳过");
    }

    @Override
    public void onFinish() {
        splashActivity.goToMain();
    }

}
