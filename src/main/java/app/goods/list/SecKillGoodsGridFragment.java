/*
 * Shows SecKill goods in a two-column grid and opens a goods detail screen when an item is tapped.
 * newInstance packs the SecKill id, store id and keyword into the arguments. initView clears the
 * inherited top view, reads the arguments back, and sets up the grid, its spacing and the
 * background before putting the load view into LOADING. loadData sends the page index, the page
 * size of 15 and the three ids to HomeApi.getSecKillGoodsList, and createAdapter binds the rows
 * that come back. Whether the grid can scroll on its own depends on whether a store id was given.
 */
package app.goods.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huahansoft.hhsoftsdkkit.picture.decoration.GridSpaceDecoration;
import com.huahansoft.hhsoftsdkkit.proxy.LoadDataCallback;
import com.huahansoft.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.huahansoft.hhsoftsdkkit.utils.DensityUtils;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.activity.goods.GoodsDetailActivity;
import com.zenroto.winefoodcloud.model.SecKillGoodsInfo;

import app.adapter2.SecKillGridAdapter;
import app.api.shop.HomeApi;

import app.base.list.BaseListFragment;

import java.util.List;

public class SecKillGoodsGridFragment extends BaseListFragment<SecKillGoodsInfo> {

    private String storeId, secKillId, keyWords;

    public static SecKillGoodsGridFragment newInstance(String secKillId, String storeId, String keyWords) {
        SecKillGoodsGridFragment fragment = new SecKillGoodsGridFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sec_kill_id", secKillId);
        bundle.putString("store_id", storeId);
        bundle.putString("key_words", keyWords);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Empties the top view container supplied by the base class, so this fragment puts nothing
        // in it.
        getTopViewManager().getTopView().removeAllViews();
        if (getArguments() != null) {
            // The SecKill id and store id have no default, so an absent entry leaves them null;
            // only the keyword falls back to an empty string.
            secKillId = getArguments().getString("sec_kill_id");
            storeId = getArguments().getString("store_id");
            keyWords = getArguments().getString("key_words", "");
        }
        recyclerView.setLayoutManager(new GridLayoutManager(getPageContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                // With a null or empty store id the grid refuses vertical scrolling. With a store
                // id it defers to GridLayoutManager's normal answer.
                if (TextUtils.isEmpty(storeId)) {
                    return false;
                }
                return super.canScrollVertically();
            }
        });
        // Passes the same column count, 2, as the grid layout set above, with a 10dp gap converted
        // to pixels for the screen.
        recyclerView.addItemDecoration(new GridSpaceDecoration(2, DensityUtils.dip2px(getPageContext(),
                10.0F), true));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.background));
        // Tapping the empty-data view returns the state to LOADING, the state also set on the next
        // line when the page opens.
        getLoadViewManager().setOnStateClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void loadData(final LoadDataCallback callback) {
        // Here the callback receives the rows before the load state changes. Code 100 ends in
        // SUCCESS, and 101 ends in NODATA with response.object still delivered. Any other code, or
        // a failed request, ends in FAILED with no rows.
        addRequestCall("sec_kill_request", HomeApi.getSecKillGoodsList(getPageIndex() + "",
                getPageSize() + "", secKillId, storeId, keyWords, (call, response) -> {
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
                }, (call, exception) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    @Override
    protected RecyclerView.Adapter createAdapter(final List<SecKillGoodsInfo> list) {
        BaseQuickAdapter adapter = new SecKillGridAdapter(list);
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            // The tapped position indexes the list given to the adapter, and the goods id is sent
            // as a string under "goods_id".
            SecKillGoodsInfo secKillGoods = list.get(i);
            Intent intent = new Intent(getPageContext(), GoodsDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("goods_id", secKillGoods.getGoodsID() + "");
            intent.putExtras(bundle);
            startActivity(intent);
        });
        return adapter;
    }

    @Override
    protected int getPageSize() {
        return 15;
    }
}
