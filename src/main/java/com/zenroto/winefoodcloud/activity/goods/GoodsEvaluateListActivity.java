/*
 * Lists the comments of one goods item in pages of 15, using the page index kept by
 * BaseListActivity and the "goods_id" extra read in onCreate. A response with code 100 is passed
 * to the load callback, 101 shows the no-data view, and other codes or transport errors show the
 * failed view. Tapping a comment's report area opens GoodsComplaintActivity with report type "2"
 * and that comment's id.
 */
package com.zenroto.winefoodcloud.activity.goods;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huahansoft.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.GoodsEvaluateInfo;

import core.base.BaseListActivity;
import app.adapter2.GoodsEvaluateAdapter;
import app.api.shop.ShopApi;

import java.util.List;

public class GoodsEvaluateListActivity extends BaseListActivity<GoodsEvaluateInfo> {
    /**
     * Starts as an empty string but is replaced in onCreate by getStringExtra, which returns null
     * when the extra is missing.
     */
    private String goodsId = "";

    @Override
    protected int getPageSize() {
        return 15;
    }

    @Override
    protected void loadData(final com.huahansoft.hhsoftsdkkit.proxy.LoadDataCallback callback) {
        addRequestCall("evaluate_list", ShopApi.getGoodsComments(
                "" + getPageIndex(), "" + getPageSize(), goodsId, ((call, response) -> {
            if (response.code == 100) {
                callback.onDataLoaded(response.object);
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else if (response.code == 101) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }), (call, error) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<GoodsEvaluateInfo> list) {
        BaseQuickAdapter evaluateAdapter = new GoodsEvaluateAdapter(list);
        evaluateAdapter.addChildClickViewIds(R.id.rl_report);
        // No login check happens before the complaint page opens; position indexes the list passed
        // to createAdapter.
        evaluateAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getPageContext(), GoodsComplaintActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("report_type", "2");
            bundle.putString("key_id", list.get(position).getCommentID());
            intent.putExtras(bundle);
            startActivity(intent);
        });
        return evaluateAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().getTitleTextView().setText("评价列表");
        if (getIntent() != null) {
            goodsId = getIntent().getStringExtra("goods_id");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getPageContext()));
        // A tap on the no-data view switches back to LOADING, and LOADING is set once the layout
        // manager and goodsId are ready.
        getLoadViewManager().setOnStateClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
