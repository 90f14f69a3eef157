/*
 * Reserves one pixel below each row except the last in getItemOffsets, then paints a rectangle in
 * the background colour into that gap in onDraw, before the rows are drawn. Because onDraw adds
 * each row's translation, the line follows a row while it is animated.
 */
package com.zenroto.winefoodcloud.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.huahansoft.hhsoftsdkkit.utils.DensityUtils;
import com.zenroto.winefoodcloud.R;

/**
 * A 1 px line under every row of a vertical list but the last. Type 0 draws it full width; any
 * other type insets it by 15 dp on both sides.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int inset;

    public DividerItemDecoration(Context context, int type) {
        paint.setColor(ContextCompat.getColor(context, R.color.background));
        // Type 0 means no inset. Any other type converts 15 dp to pixels once, here.
        inset = type == 0 ? 0 : DensityUtils.dip2px(context, 15);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only an adapter position below itemCount - 1 gets the 1 px bottom gap. With 5 items,
        // rows 0 to 3 get it and row 4 gets none.
        outRect.set(0, 0, 0, position < state.getItemCount() - 1 ? 1 : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + inset;
        int right = parent.getWidth() - parent.getPaddingRight() - inset;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The last row is skipped to match the zero offset given to it in getItemOffsets.
            if (parent.getChildAdapterPosition(child) >= state.getItemCount() - 1) {
                continue;
            }
            // Adding translationY keeps the line under its row during item animations.
            int top = child.getBottom() + (int) child.getTranslationY();
            c.drawRect(left, top, right, top + 1, paint);
        }
    }
}
