/*
 * Shows the search results for one keyword as a paged two-column grid of 15 items per page, with
 * no filter bar. The keyword comes from the arguments written by newInstance, and loadData sends
 * it with "0" in the place of category, sort and store. The result code sets the load state, and
 * tapping an item opens its detail screen.
 */
package app.goods.list;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huahansoft.hhsoftsdkkit.picture.decoration.GridSpaceDecoration;
import com.huahansoft.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.huahansoft.hhsoftsdkkit.proxy.LoadDataCallback;
import com.huahansoft.hhsoftsdkkit.utils.DensityUtils;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.activity.goods.GoodsDetailActivity;
import com.zenroto.winefoodcloud.model.GoodsListInfo;

import app.adapter2.GoodsListAdapter;
import app.api.shop.HomeApi;
import app.base.list.BaseListFragment;

import java.util.List;

public class KeyWordGoodsFragment extends BaseListFragment<GoodsListInfo> {

    private String keyWords;

    public static KeyWordGoodsFragment newInstance(String keyWords) {
        KeyWordGoodsFragment fragment = new KeyWordGoodsFragment();
        Bundle b = new Bundle();
        b.putString("key_words", keyWords);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        if (getArguments() != null) {
            // The "" default means that a missing keyword is sent as an empty string, never as
            // null.
            keyWords = getArguments().getString("key_words", "");
        }
        // Plain two-column spacing, without the first-row shift used in GoodsListFragment.
        recyclerView.addItemDecoration(new GridSpaceDecoration(2, DensityUtils.dip2px(getPageContext(), 10.0F), true));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.background));
        recyclerView.setLayoutManager(new GridLayoutManager(getPageContext(), 2));
        getLoadViewManager().setOnStateClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void loadData(LoadDataCallback callback) {
        // Argument order matches GoodsListFragment: page, size, category, sort, a fixed "0",
        // store, keyword.
        addRequestCall("goodslist", HomeApi.getGoodsList(getPageIndex() + "", getPageSize() + "", "0",
                "0", "0", "0", keyWords, (call, response) -> {
                    int code = response.code;
                    // 100 fills the list, 101 shows the empty view with whatever object came back,
                    // and anything else or a request error shows FAILED without calling the
                    // callback.
                    if (code == 100) {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                        callback.onDataLoaded(response.object);
                    } else if (code == 101) {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                        callback.onDataLoaded(response.object);
                    } else {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    }

                }, (call, error) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<GoodsListInfo> dataList) {
        BaseQuickAdapter baseQuickAdapter = new GoodsListAdapter(dataList);
        // The goods id is passed to the detail screen as a string under "goods_id".
        baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsListInfo listGoodsItem = dataList.get(position);
            Intent intent = new Intent(getPageContext(), GoodsDetailActivity.class);
            Bundle b = new Bundle();
            b.putString("goods_id", listGoodsItem.getGoodsID() + "");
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
