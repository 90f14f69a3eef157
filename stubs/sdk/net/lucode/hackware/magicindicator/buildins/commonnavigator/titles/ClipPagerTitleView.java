// Stand-in for MagicIndicator's ClipPagerTitleView (net.lucode.hackware.magicindicator.buildins.commonnavigator.titles): a text title coloured in by the scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Draws the text in the text colour, and over it the part given by the clip percent in the clip
 * colour: all of it when selected, a growing or shrinking part while the pager scrolls.
 */
public class ClipPagerTitleView extends View implements IPagerTitleView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int textColor = Color.BLACK;
    private int clipColor = Color.BLACK;
    private float clipPercent;
    private boolean clipFromLeft = true;

    public ClipPagerTitleView(Context context) {
        super(context);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        int padding = Math.round(10 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
        invalidate();
    }

    /** Size in pixels. */
    public void setTextSize(float textSize) {
        paint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    public int getTextWidth() {
        return Math.round(paint.measureText(text));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getTextWidth() + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(paint.descent() - paint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textWidth = paint.measureText(text);
        float x = (getWidth() - textWidth) / 2;
        float y = (getHeight() - paint.descent() - paint.ascent()) / 2;
        paint.setColor(textColor);
        canvas.drawText(text, x, y, paint);
        if (clipPercent > 0) {
            // The library clips by a share of the whole view width; this stub clips by a share of
            // the text width only.
            float clipWidth = textWidth * clipPercent;
            float clipLeft = clipFromLeft ? x : x + textWidth - clipWidth;
            canvas.save();
            canvas.clipRect(clipLeft, 0, clipLeft + clipWidth, getHeight());
            paint.setColor(clipColor);
            canvas.drawText(text, x, y, paint);
            canvas.restore();
        }
    }

    private void setClip(float percent, boolean fromLeft) {
        clipPercent = Math.max(0, Math.min(1, percent));
        clipFromLeft = fromLeft;
        invalidate();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The library's onSelected and onDeselected are empty, leaving the clip to onEnter and
        // onLeave; this stub sets it fully here.
        setClip(1, true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setClip(0, true);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setClip(1 - leavePercent, !leftToRight);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setClip(enterPercent, leftToRight);
    }
}
