package com.zenroto.winefoodcloud.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerLayoutUtils {

    public static void setupGridLayout(Context context, RecyclerView recyclerView, int year, boolean decor, boolean can) {
        GridLayoutManager mgr = new GridLayoutManager(context, year) {
            @Override
            public boolean canScrollVertically() {
                return can;
            }
        };
        recyclerView.setLayoutManager(mgr);
        if (decor) {
            recyclerView.addItemDecoration(new com.huahansoft.hhsoftsdkkit.picture.decoration.GridSpaceDecoration(year, com.huahansoft.hhsoftsdkkit.utils.DensityUtils.dip2px(context, 10), false));
        }

    }

    public static void setupLinearLayout(Context context, RecyclerView recyclerView, int orientation, boolean decor, boolean can) {

        LinearLayoutManager mgr = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return can;
            }
        };
        mgr.setOrientation(orientation);
        recyclerView.setLayoutManager(mgr);
        if (decor) {
            recyclerView.addItemDecoration(new com.zenroto.winefoodcloud.view.ListDividerDecoration(context, 1));
        }
    }
}
