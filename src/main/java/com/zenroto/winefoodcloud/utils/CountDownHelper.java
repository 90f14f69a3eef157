package com.zenroto.winefoodcloud.utils;

import com.zenroto.winefoodcloud.view.CountDownView;

public class CountDownHelper {

    public interface CountDownEndListener {
        void onCountDownEnd();
    }

    /**
     * Created eagerly, so every caller shares one helper.
     */
    private static final CountDownHelper instance = new CountDownHelper();
    private CountDownView mCountDownView;

    private CountDownHelper() {
    }

    public static CountDownHelper getInstance() {
        return instance;
    }

    public void start(CountDownView view,
                      long millisInFuture,
                      String unitText,
                      int textSizeSp,
                      int textColor,
                      final CountDownEndListener listener) {

        // Only the most recent view is kept, so stop() affects only the last start().
        this.mCountDownView = view;

        view.setCountTime(millisInFuture);
        view.setHourTextColor(textColor);

        view.setHourColonText(unitText);
        view.setHourColonGravity(CountDownView.CountDownViewGravity.GRAVITY_CENTER);
        view.setHourTextSize(textSizeSp);
        view.setMinuteTextColor(textColor);

        view.setMinuteColonText(unitText);
        view.setMinuteTextSize(textSizeSp);
        view.setSecondTextColor(textColor);

        view.setSecondColonText(unitText);
        view.setSecondTextSize(textSizeSp);
        view.startCountDown();

        // The listener is attached after startCountDown(). A null listener makes the end callback
        // a no-op.
        view.setCountDownEndListener(() -> {
            if (listener != null) {
                listener.onCountDownEnd();
            }
        });
    }

    /**
     * Does nothing if start() was never called.
     */
    public void stop() {
        if (mCountDownView != null) {
            mCountDownView.stopCountDown();
        }
    }
}
