/*
 * A banner indicator that draws a rounded pill showing the current page as "n/total" instead of
 * dots. The constructor sets the text size, centred alignment, and the pill's 30×15 dp size and
 * corner radius. onMeasure and onDraw read the page count from the base class's config, and they
 * apply that size and draw only when there are at least two pages.
 */
package com.zenroto.winefoodcloud.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;
import com.youth.banner.util.BannerUtils;

/**
 * 计数器样式指示器
 */
public class CountIndicator extends BaseIndicator {
    private int indicatorWidth;
    private int indicatorHeight;
    private int cornerRadius;

    public CountIndicator(Context context) {
        this(context, null);
    }

    public CountIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(BannerUtils.dp2px(10));
        // With centred alignment, the x passed to drawText is the middle of the text, so drawing
        // at half the width centres the label in the pill.
        mPaint.setTextAlign(Paint.Align.CENTER);
        indicatorWidth = BannerUtils.dp2px(30);
        indicatorHeight = BannerUtils.dp2px(15);
        cornerRadius = BannerUtils.dp2px(20);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With zero or one page, the size measured by the base class is kept, and onDraw also
        // draws nothing.
        if (config.getIndicatorSize() <= 1) return;
        setMeasuredDimension(indicatorWidth, indicatorHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1)return;

        RectF rectF = new RectF(0, 0, indicatorWidth, indicatorHeight);
        mPaint.setColor(Color.parseColor(""));
        canvas.drawRoundRect(
                rectF,
                cornerRadius,
                cornerRadius,
                mPaint);

        // The position is zero-based, so the first of 5 pages reads "1/5".
        String text = (config.getCurrentPosition() + 1) + "/" + count;

        mPaint.setColor(Color.WHITE);
        // The baseline sits at 70% of the height (about 10.5 dp of 15 dp), which places the 10 dp
        // text near the vertical middle.
        canvas.drawText(text, indicatorWidth / 2, (float) (indicatorHeight * 0.7), mPaint);

    }
}
