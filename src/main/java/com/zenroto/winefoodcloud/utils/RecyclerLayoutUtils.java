/*
 * Sets up a RecyclerView in one call with a grid or linear layout manager whose vertical scrolling
 * can be switched off, and can add spacing or a divider decoration.
 */
package com.zenroto.winefoodcloud.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerLayoutUtils {

    public static void setupGridLayout(Context context, RecyclerView recyclerView, int spanCount, boolean decor, boolean canScroll) {
        GridLayoutManager mgr = new GridLayoutManager(context, spanCount) {
            @Override
            public boolean canScrollVertically() {
                // When canScroll is false, the grid never scrolls vertically on its own.
                return canScroll;
            }
        };
        recyclerView.setLayoutManager(mgr);
        // Decorations stack, so calling this again on the same view with decor set adds a second
        // 10 dp spacing.
        if (decor) {
            recyclerView.addItemDecoration(new com.huahansoft.hhsoftsdkkit.picture.decoration.GridSpaceDecoration(spanCount, com.huahansoft.hhsoftsdkkit.utils.DensityUtils.dip2px(context, 10), false));
        }

    }

    public static void setupLinearLayout(Context context, RecyclerView recyclerView, int orientation, boolean decor, boolean canScroll) {

        LinearLayoutManager mgr = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                // Only the vertical check is overridden; horizontal scrolling still follows the
                // orientation set below.
                return canScroll;
            }
        };
        mgr.setOrientation(orientation);
        recyclerView.setLayoutManager(mgr);
        if (decor) {
            recyclerView.addItemDecoration(new com.zenroto.winefoodcloud.view.ListDividerDecoration(context, 1));
        }
    }
}
