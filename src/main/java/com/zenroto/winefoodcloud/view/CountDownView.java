/*
 * A horizontal row of six TextViews, laid out as hour, text, minute, text, second, text, that
 * counts a number of seconds down to zero. setCountTime sets the value and redraws. startCountDown
 * posts a tick every 1000 ms, and each tick subtracts one second and redraws. At zero the ticking
 * stops and the end listener is called once. stopCountDown and detaching from the window remove
 * the pending tick.
 */
package com.zenroto.winefoodcloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows a remaining time as HH:MM:SS and counts it down once a second. The time is set in
 * seconds; each unit has its own text colour, size and the text that follows it.
 */
public class CountDownView extends LinearLayout {

    public enum CountDownViewGravity {
        GRAVITY_TOP, GRAVITY_CENTER, GRAVITY_BOTTOM
    }

    public interface CountDownEndListener {
        void onCountDownEnd();
    }

    /**
     * Each number is followed by its own text view. The hour and minute ones start as ":", and the
     * second one starts empty until setSecondColonText is called.
     */
    private final TextView hourText;
    private final TextView hourColonText;
    private final TextView minuteText;
    private final TextView minuteColonText;
    private final TextView secondText;
    private final TextView secondColonText;
    /**
     * Never negative, because setCountTime clamps to 0 and tick only decrements above 0.
     */
    private long remainSeconds;
    /**
     * Lets a tick that is already running bail out after stopCountDown, since removeCallbacks only
     * cancels ticks that have not started.
     */
    private boolean running;
    private CountDownEndListener endListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // The decrement and the end check are separate steps. If the view is started at 0, the
            // first tick skips the decrement and goes straight to the end listener. If it is
            // started at 2, the ticks show 1, then 0, and the listener fires on that second tick.
            if (remainSeconds > 0) {
                remainSeconds--;
                showTime();
            }
            if (remainSeconds <= 0) {
                running = false;
                if (endListener != null) {
                    endListener.onCountDownEnd();
                }
            } else {
                // Re-posts only while time remains, so after the end no ticks are left queued.
                postDelayed(this, 1000);
            }
        }
    };

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The order of these calls is the left-to-right order of the row.
        hourText = addText(context);
        hourColonText = addText(context);
        minuteText = addText(context);
        minuteColonText = addText(context);
        secondText = addText(context);
        secondColonText = addText(context);
        hourColonText.setText(":");
        minuteColonText.setText(":");
        showTime();
    }

    private TextView addText(Context context) {
        TextView textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return textView;
    }

    /**
     * Example for 3725 s: 3725/3600 = 1 → "01", 3725%3600/60 = 2 → "02", 3725%60 = 5 → "05". Hours
     * are not wrapped at 24, and %02d only pads, so 360000 s shows "100".
     */
    private void showTime() {
        hourText.setText(String.format(Locale.US, "%02d", remainSeconds / 3600));
        minuteText.setText(String.format(Locale.US, "%02d", remainSeconds % 3600 / 60));
        secondText.setText(String.format(Locale.US, "%02d", remainSeconds % 60));
    }

    private static void setUnitColor(TextView number, TextView colon, int color) {
        number.setTextColor(color);
        colon.setTextColor(color);
    }

    /**
     * Sizes are in sp, so they follow the user's font scale.
     */
    private static void setUnitSize(TextView number, TextView colon, int sp) {
        number.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        colon.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * Does not start or stop the ticks. A running countdown simply continues from the new value on
     * its next tick.
     */
    public void setCountTime(long seconds) {
        remainSeconds = Math.max(0, seconds);
        showTime();
    }

    public void setHourTextColor(int color) {
        setUnitColor(hourText, hourColonText, color);
    }

    public void setHourColonText(String text) {
        hourColonText.setText(text);
    }

    /**
     * The cast holds because addText gave the view LinearLayout.LayoutParams. GRAVITY_CENTER, or
     * any other value, maps to CENTER_VERTICAL.
     */
    public void setHourColonGravity(CountDownViewGravity gravity) {
        LayoutParams params = (LayoutParams) hourColonText.getLayoutParams();
        params.gravity = gravity == CountDownViewGravity.GRAVITY_TOP ? Gravity.TOP
                : gravity == CountDownViewGravity.GRAVITY_BOTTOM ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
        hourColonText.setLayoutParams(params);
    }

    public void setHourTextSize(int sp) {
        setUnitSize(hourText, hourColonText, sp);
    }

    public void setMinuteTextColor(int color) {
        setUnitColor(minuteText, minuteColonText, color);
    }

    public void setMinuteColonText(String text) {
        minuteColonText.setText(text);
    }

    public void setMinuteTextSize(int sp) {
        setUnitSize(minuteText, minuteColonText, sp);
    }

    public void setSecondTextColor(int color) {
        setUnitColor(secondText, secondColonText, color);
    }

    public void setSecondColonText(String text) {
        secondColonText.setText(text);
    }

    public void setSecondTextSize(int sp) {
        setUnitSize(secondText, secondColonText, sp);
    }

    public void setCountDownEndListener(CountDownEndListener listener) {
        this.endListener = listener;
    }

    /**
     * The pending tick is removed first, so calling this twice does not start two chains ticking
     * twice a second. The first change comes one second later, not at once.
     */
    public void startCountDown() {
        removeCallbacks(tick);
        running = true;
        postDelayed(tick, 1000);
    }

    public void stopCountDown() {
        running = false;
        removeCallbacks(tick);
    }

    /**
     * Stops the ticks so none are posted after the view leaves the window. Reattaching does not
     * restart them, so startCountDown must be called again.
     */
    @Override
    protected void onDetachedFromWindow() {
        stopCountDown();
        super.onDetachedFromWindow();
    }
}
