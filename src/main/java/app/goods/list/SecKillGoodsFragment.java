/*
 * Loads the goods of one flash-sale session as a paged single-column list, filtered by session id,
 * store and keyword. initView clears the top bar, reads the three arguments and resets to page 1.
 * loadData then calls HomeApi.getSecKillGoodsList and turns the result code into a load state.
 * Tapping an item opens its goods detail screen.
 */
package app.goods.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huahansoft.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.huahansoft.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.activity.goods.GoodsDetailActivity;
import com.zenroto.winefoodcloud.model.SecKillGoodsInfo;

import app.adapter2.SecKillListAdapter;
import app.api.shop.HomeApi;
import app.base.list.BaseListFragment;

import java.util.List;

public class SecKillGoodsFragment extends BaseListFragment<SecKillGoodsInfo> {

    private String secKillId;
    private String storeId;
    private String keyWords;

    public static SecKillGoodsFragment newInstance(String secKillId, String storeId, String keyWords) {
        SecKillGoodsFragment fragment = new SecKillGoodsFragment();
        Bundle b = new Bundle();
        b.putString("sec_kill_id", secKillId);
        b.putString("store_id", storeId);
        b.putString("key_words", keyWords);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Clears anything the base class put in the top view, so no header sits above this list.
        getTopViewManager().getTopView().removeAllViews();
        if (getArguments() != null) {
            secKillId = getArguments().getString("sec_kill_id");
            // storeId has no default and can be null; the scroll check below treats null, empty
            // and "0" alike.
            storeId = getArguments().getString("store_id");
            keyWords = getArguments().getString("key_words", "");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                // With storeId "12" the layout manager's own answer is kept; with "0" or null it
                // is always false.
                boolean canScrollVertically = super.canScrollVertically();
                // Without a store the list does not scroll on its own
                if (TextUtils.isEmpty(storeId) || "0".equals(storeId)) {
                    canScrollVertically = false;
                }
                return canScrollVertically;
            }
        });
        recyclerView.setBackgroundColor(getResources().getColor(R.color.transparent));
        getLoadViewManager().setOnStateClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        // Page 1 is set before LOADING so the first request asks for the first page.
        setPageIndex(1);
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void loadData(LoadDataCallback callback) {
        addRequestCall("sec_kill_request", HomeApi.getSecKillGoodsList(getPageIndex() + "", getPageSize() + "", secKillId, storeId, keyWords, (call, response) -> {
            int code = response.code;
            // Here the data reaches the callback before the state changes. Code 100 gives SUCCESS
            // and 101 gives NODATA; other codes and errors give FAILED without calling the
            // callback.
            if (code == 100) {
                callback.onDataLoaded(response.object);
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else if (code == 101) {
                callback.onDataLoaded(response.object);
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, error) -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
        }));
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<SecKillGoodsInfo> dataList) {
        BaseQuickAdapter baseQuickAdapter = new SecKillListAdapter(dataList);
        baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Flash-sale items open the same detail screen as normal goods, keyed by their goods
            // id.
            SecKillGoodsInfo listSeckillItem = dataList.get(position);
            Intent intent = new Intent(getPageContext(), GoodsDetailActivity.class);
            Bundle b = new Bundle();
            b.putString("goods_id", listSeckillItem.getGoodsID() + "");
            intent.putExtras(b);
            startActivity(intent);
        });
        return baseQuickAdapter;
    }

    @Override
    protected int getPageSize() {
        return 15;
    }
}
