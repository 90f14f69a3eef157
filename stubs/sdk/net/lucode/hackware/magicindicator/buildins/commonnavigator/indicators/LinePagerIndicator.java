// Stand-in for MagicIndicator's LinePagerIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators): a line under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A rounded line at the bottom, as wide as the title (MODE_MATCH_EDGE) or its text
 * (MODE_WRAP_CONTENT), moving with the scroll. With several colours, title i uses colour i modulo
 * their count.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private final float lineHeight;
    private List<PositionData> positions = new ArrayList<>();
    private Integer[] colors = {0xff000000};
    private int mode = MODE_MATCH_EDGE;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setColors(Integer... colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors;
            invalidate();
        }
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (position < 0 || position >= positions.size()) {
            return;
        }
        PositionData from = positions.get(position);
        PositionData to = position + 1 < positions.size() ? positions.get(position + 1) : from;
        float left = left(from) + (left(to) - left(from)) * positionOffset;
        float right = right(from) + (right(to) - right(from)) * positionOffset;
        line.set(left, getHeight() - lineHeight, right, getHeight());
        // The library blends the two colours by positionOffset; this stub jumps to the next colour
        // at the halfway point.
        paint.setColor(colors[(positionOffset < 0.5f ? position : position + 1) % colors.length]);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // The library's onPageSelected is empty; this stub moves the line to the title.
        onPageScrolled(position, 0, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private int left(PositionData p) {
        return mode == MODE_WRAP_CONTENT ? p.contentLeft : p.left;
    }

    private int right(PositionData p) {
        return mode == MODE_WRAP_CONTENT ? p.contentRight : p.right;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Ends are always rounded here; the library's default round radius is 0.
        canvas.drawRoundRect(line, lineHeight / 2, lineHeight / 2, paint);
    }
}
