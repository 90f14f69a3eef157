/*
 * A single shared countdown that reports the remaining time to a callback about once a second, as
 * total minutes plus the leftover seconds, each also formatted with a Chinese unit suffix.
 * getInstance creates the manager on first use. startTimer builds a CountDownTimer, keeps it in a
 * field and starts it, and cancelTimer stops that timer and clears the field.
 */
package com.zenroto.winefoodcloud.utils;

import android.os.CountDownTimer;

/**
 * 倒计时管理
 */
public class CountDownManager {
    private static CountDownManager instance;
    private CountDownTimer timer;

    // 获取天数
    private int getDays(long millisUntilFinished) {
        // Whole days left. Each divisor is an int product that fits in int: a day is 86,400,000
        // ms.
        return (int) (millisUntilFinished / (1000 * 60 * 60 * 24));
    }

    // 获取小时数
    private int getHours(long millisUntilFinished) {
        return (int) ((millisUntilFinished % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60));
    }

    // 获取分钟数
    private int getMinutes(long millisUntilFinished) {
        return (int) ((millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60));
    }

    // 获取秒数
    private int getSeconds(long millisUntilFinished) {
        // This works out to (millis % 60000) / 1000. For example, 3,723,500 ms leaves 3,500 ms in
        // the minute, which gives 3 seconds.
        return (int) (((millisUntilFinished % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) % (1000 * 60) / 1000);
    }

    public static CountDownManager getInstance() {
        if (instance == null) {
            instance = new CountDownManager();
        }
        return instance;
    }

    /**
     * 开始倒计时
     *
     * @param millisInFuture 多长时间结束(指的是总时间)
     * @param callback       回调
     */
    public void startTimer(long millisInFuture, CountDownCallback callback) {
        // The tick interval is 1000 ms. The callback is captured by the timer and is called on
        // every tick and at the end.
        timer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onFinish() {
                callback.onFinish();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                int day = getDays(millisUntilFinished);
                int hour = getHours(millisUntilFinished);
                int min = getMinutes(millisUntilFinished);
                int sec = getSeconds(millisUntilFinished);

                // Days and hours are folded into minutes, so no hour field is reported. For
                // example, 93,930,000 ms (1 day, 2 h, 5 min, 30 s) gives minute 1565 and sec 30.
                int minute = min + day * 24 * 60 + hour * 60;
                callback.onTick(minute, minute + "分", sec, sec + "秒");
            }
        };
        timer.start();
    }

    public interface CountDownCallback {
        void onTick(int minute, String minuteStr, int sec, String secStr);

        void onFinish();
    }

    public void cancelTimer() {
        // If no timer was started, or it was already cancelled, this does nothing; clearing the
        // field makes a repeated call a no-op.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
