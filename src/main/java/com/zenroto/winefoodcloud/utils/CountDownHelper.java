/*
 * Sets up a CountDownView with one colour, one text size and ":" separators for the hours, minutes
 * and seconds, then starts it and passes its end event on to an optional listener. One eagerly
 * created instance remembers the view last passed to start, so that stop can halt it.
 */
package com.zenroto.winefoodcloud.utils;

import android.graphics.Color;

import com.zenroto.winefoodcloud.view.CountDownView;

public class CountDownHelper {

    public interface CountDownEndListener {
        void onCountDownEnd();
    }

    private static final CountDownHelper instance = new CountDownHelper();
    /**
     * Replaced on each start call; stop acts only on this view.
     */
    private CountDownView mCountDownView;

    private CountDownHelper() {
    }

    public static CountDownHelper getInstance() {
        return instance;
    }

    /**
     * Counts down seconds, drawn in the textColor given as "#RRGGBB" on the background drawable.
     */
    public void start(CountDownView view,
                      long seconds,
                      String textColor,
                      int textSizeSp,
                      int backgroundRes,
                      final CountDownEndListener listener) {

        this.mCountDownView = view;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and this
        // happens before the view is changed.
        int color = Color.parseColor(textColor);
        String unitText = ":";
        view.setBackgroundResource(backgroundRes);

        view.setCountTime(seconds);
        view.setHourTextColor(color);

        view.setHourColonText(unitText);
        view.setHourColonGravity(CountDownView.CountDownViewGravity.GRAVITY_CENTER);
        view.setHourTextSize(textSizeSp);
        view.setMinuteTextColor(color);

        view.setMinuteColonText(unitText);
        view.setMinuteTextSize(textSizeSp);
        view.setSecondTextColor(color);

        view.setSecondColonText(unitText);
        view.setSecondTextSize(textSizeSp);
        view.startCountDown();

        // The end listener is attached after startCountDown; a null listener is allowed and means
        // the end is simply ignored.
        view.setCountDownEndListener(() -> {
            if (listener != null) {
                listener.onCountDownEnd();
            }
        });
    }

    /**
     * Does nothing if start has never been called.
     */
    public void stop() {
        if (mCountDownView != null) {
            mCountDownView.stopCountDown();
        }
    }
}
