/*
 * Lists the goods of one flash-sale session in a two-column grid. onCreate reads the session id
 * from the "sec_kill_id" extra and then sets LOADING. loadData sends that id to
 * getSecKillGoodsList and hands the result to the base list through the callback, and
 * SecKillGridAdapter renders the items.
 */
package com.zenroto.winefoodcloud.activity.goods;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huahansoft.hhsoftsdkkit.picture.decoration.GridSpaceDecoration;
import com.huahansoft.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.huahansoft.hhsoftsdkkit.proxy.LoadDataCallback;
import com.huahansoft.hhsoftsdkkit.utils.DensityUtils;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.SecKillGoodsInfo;

import app.adapter2.SecKillGridAdapter;
import app.api.shop.HomeApi;
import core.base.BaseListActivity;

import java.util.List;

public class SecKillGoodsListActivity extends BaseListActivity<SecKillGoodsInfo> {

    /**
     * onCreate replaces this default. getStringExtra returns null when the extra is missing, and
     * loadData passes that null to the API unchanged.
     */
    private String secKillId = "0";

    @Override
    protected void loadData(LoadDataCallback callback) {
        // The fourth and fifth arguments are fixed at "0" and "". The callback runs before the
        // load state changes. Codes 100 and 101 both deliver response.object, while other codes
        // and request errors only set FAILED.
        addRequestCall("sec_kill_request", HomeApi.getSecKillGoodsList(getPageIndex() + "", getPageSize() + "", secKillId, "0", "", (call, response) -> {
                    int code = response.code;
                    if (code == 100) {
                        callback.onDataLoaded(response.object);
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                    } else if (code == 101) {
                        callback.onDataLoaded(response.object);
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    } else {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    }
                }
                , (call, error) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<SecKillGoodsInfo> secKillList) {
        return new SecKillGridAdapter(secKillList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getTopViewManager().getTitleTextView().setText("秒杀商品");

        recyclerView.addItemDecoration(new GridSpaceDecoration(
                2, DensityUtils.dip2px(getPageContext(),
                10.0F), true));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.background));

        recyclerView.setLayoutManager(new GridLayoutManager(getPageContext(), 2));

        // Read before the LOADING call at the end of onCreate, so any load that follows uses the
        // passed session id.
        if (getIntent() != null) {
            secKillId = getIntent().getStringExtra("sec_kill_id");
        }
        getLoadViewManager().setOnStateClickListener(HHSoftLoadStatus.NODATA, view -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected int getPageSize() {
        // Sent as "2147483647", so a single page is sized to hold the whole session.
        return Integer.MAX_VALUE;
    }


}
