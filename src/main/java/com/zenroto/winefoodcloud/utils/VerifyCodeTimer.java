/*
 * Drives a verification-code button. While the countdown runs, the TextView is disabled and shows
 * the seconds left; when it ends, the view shows the resend text and is enabled again. The shared
 * instance holds no state, so each startCountDown call creates an independent timer.
 */
package com.zenroto.winefoodcloud.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.zenroto.winefoodcloud.R;

public class VerifyCodeTimer {
    private static VerifyCodeTimer instance;

    public static VerifyCodeTimer getInstance() {
        if (instance == null) {
            instance = new VerifyCodeTimer();
        }
        return instance;
    }

    public void startCountDown(TextView tv, int time, Context context) {
        // time is in seconds and is multiplied as an int before the timer gets it. Each tick shows
        // the remaining milliseconds divided by 1000 and truncated, so 59,990 ms shows 59.
        CountDownTimer timer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onFinish() {
                tv.setText(R.string.send_verification_code_again);
                tv.setEnabled(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                tv.setEnabled(false);
                tv.setText(String.format(context.getString(R.string.get_code_latter), millisUntilFinished / 1000));
            }
        };
        timer.start();
    }
}
