package com.zenroto.winefoodcloud.view.pop;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter2.GoodsSpecAdapter;

import java.util.List;
import java.util.Map;

/**
 * 选择规格属性的点击事件实现
 */
public final class ListItemListener implements GoodsSpecAdapter.OnSpecValueClickListener {
    /**
     * This listener carries the spec popup's state so each click can go straight to the presenter.
     */
    public final GoodsSpecPopManager presenter;
    public final List items;
    public final Map itemMap;
    public final Map selectionMap;
    public final List selectedItems;
    public final GoodsSpecAdapter loader;
    public final Context context;
    public final TextView titleView;
    public final TextView countView;
    public final TextView priceView;
    public final ImageView iconView;

    /**
     * The lists, maps and views are stored as given, not copied. The presenter therefore works on
     * the same objects the caller holds.
     */
    public ListItemListener(GoodsSpecPopManager presenter, List items, Map itemMap, Map selectionMap, List selectedItems, GoodsSpecAdapter loader, Context context, TextView titleView, TextView countView, TextView priceView, ImageView iconView) {
        this.presenter = presenter;
        this.items = items;
        this.itemMap = itemMap;
        this.selectionMap = selectionMap;
        this.selectedItems = selectedItems;
        this.loader = loader;
        this.context = context;
        this.titleView = titleView;
        this.countView = countView;
        this.priceView = priceView;
        this.iconView = iconView;
    }

    @Override
    public final void onSpecValueClick(int groupIndex, int valueIndex) {
        // The group and value indices come from the adapter unchanged. All other state goes along
        // with every click.
        this.presenter.selectSpec(this.items, this.itemMap, this.selectionMap, this.selectedItems, this.loader, this.context, this.titleView, this.countView, this.priceView, this.iconView, groupIndex, valueIndex);
    }
}
