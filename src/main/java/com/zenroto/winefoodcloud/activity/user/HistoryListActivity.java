/*
 * Lists the goods the user has browsed in a two-column grid driven by BaseListActivity. onCreate
 * sets up the grid and enters LOADING. loadData requests the page the base class reports and feeds
 * the result to its callback. A tap on an item opens GoodsDetailActivity for that goods id.
 */
package com.zenroto.winefoodcloud.activity.user;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huahansoft.hhsoftsdkkit.picture.decoration.GridSpaceDecoration;
import com.huahansoft.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.huahansoft.hhsoftsdkkit.proxy.LoadDataCallback;
import com.huahansoft.hhsoftsdkkit.utils.DensityUtils;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.activity.goods.GoodsDetailActivity;
import com.zenroto.winefoodcloud.model.GoodsListInfo;
import com.zenroto.winefoodcloud.utils.UserUtils;

import app.adapter2.GoodsListAdapter;
import app.api.shop.ApiRequests;
import core.base.BaseListActivity;

import java.util.List;

/**
 * 浏览记录: the goods the user has viewed, two per row, 15 per page.
 */
public class HistoryListActivity extends BaseListActivity<GoodsListInfo> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().getTitleTextView().setText("浏览记录");
        // The span count here and the first argument of GridSpaceDecoration must both be 2, or the
        // spacing will not match the columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getPageContext(), 2));
        // Adds a 10dp gap, converted to pixels for this screen, between the cells of the
        // two-column grid.
        recyclerView.addItemDecoration(new GridSpaceDecoration(2, DensityUtils.dip2px(getPageContext(), 10), true));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.background));
        getLoadViewManager().setOnStateClickListener(HHSoftLoadStatus.NODATA,
                v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void loadData(LoadDataCallback callback) {
        // Registered under "usergoodsbrowselist". Page index and size are sent as strings, and the
        // last parameter is fixed at "0".
        addRequestCall("usergoodsbrowselist", ApiRequests.getGoodsBrowseList(UserUtils.getUserToken(),
                getPageIndex() + "", getPageSize() + "", "0", (call, response) -> {
                    // 100 shows the rows. 101 passes the object to the callback but shows the
                    // no-data view. Other codes and transport errors show FAILED and skip the
                    // callback.
                    if (response.code == 100) {
                        callback.onDataLoaded(response.object);
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                    } else if (response.code == 101) {
                        callback.onDataLoaded(response.object);
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    } else {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    }
                }, (call, error) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<GoodsListInfo> list) {
        GoodsListAdapter adapter = new GoodsListAdapter(list);
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(getPageContext(), GoodsDetailActivity.class);
            // The id goes as a String extra named "goods_id", taken from the row at the clicked
            // position in the list the adapter shows.
            intent.putExtra("goods_id", list.get(position).getGoodsID() + "");
            startActivity(intent);
        });
        return adapter;
    }
}
