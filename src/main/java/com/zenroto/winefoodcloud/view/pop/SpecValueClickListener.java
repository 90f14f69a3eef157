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
public final class SpecValueClickListener implements GoodsSpecAdapter.OnSpecValueClickListener {
    /**
     * This listener carries the spec popup's state so each click can go straight to the popup manager.
     */
    public final GoodsSpecPopManager popManager;
    public final List specs;
    public final Map nameMap;
    public final Map positionMap;
    public final List stockPrices;
    public final GoodsSpecAdapter adapter;
    public final Context context;
    public final TextView specView;
    public final TextView stockView;
    public final TextView priceView;
    public final ImageView imageView;

    /**
     * The lists, maps and views are stored as given, not copied. The popup manager therefore works on
     * the same objects the caller holds.
     */
    public SpecValueClickListener(GoodsSpecPopManager popManager, List specs, Map nameMap, Map positionMap, List stockPrices, GoodsSpecAdapter adapter, Context context, TextView specView, TextView stockView, TextView priceView, ImageView imageView) {
        this.popManager = popManager;
        this.specs = specs;
        this.nameMap = nameMap;
        this.positionMap = positionMap;
        this.stockPrices = stockPrices;
        this.adapter = adapter;
        this.context = context;
        this.specView = specView;
        this.stockView = stockView;
        this.priceView = priceView;
        this.imageView = imageView;
    }

    @Override
    public final void onSpecValueClick(int groupIndex, int valueIndex) {
        // The group and value indices come from the adapter unchanged. All other state goes along
        // with every click.
        this.popManager.selectSpec(this.specs, this.nameMap, this.positionMap, this.stockPrices, this.adapter, this.context, this.specView, this.stockView, this.priceView, this.imageView, groupIndex, valueIndex);
    }
}
