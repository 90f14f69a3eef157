/*
 * Shows a paged vertical list of collected stores filtered by a keyword, and opens a store's
 * detail screen when a row is tapped. newInstance stores the keyword in the arguments. initView
 * reads it back and puts the load view into LOADING. loadData sends the page index, the page size
 * of 15 and the keyword to HomeApi.getCollectStoreList, and the response code picks the next load
 * state. createAdapter binds the rows that come back and handles their clicks.
 */
package app.goods.list;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huahansoft.hhsoftsdkkit.proxy.LoadDataCallback;
import com.huahansoft.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.activity.goods.StoreDetailActivity;
import com.zenroto.winefoodcloud.model.CollectStoreInfo;
import com.zenroto.winefoodcloud.utils.ClipboardUtils;

import app.api.shop.HomeApi;
import app.listadapter.CollectStoreAdapter;

import app.base.list.BaseListFragment;

import java.util.List;

public class CollectStoreFragment extends BaseListFragment<CollectStoreInfo> {

    private String keyWords;

    public static CollectStoreFragment newInstance(String keyWords) {
        CollectStoreFragment fragment = new CollectStoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_words", keyWords);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns without starting anything whenever ClipboardUtils.isFastClick() returns true;
     * otherwise the bundle becomes the extras of an explicit intent for cls.
     */
    private void openActivity(Bundle bundle, Class<?> cls) {
        if (ClipboardUtils.isFastClick()) return;
        Intent intent = new Intent(getPageContext(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        if (getArguments() != null) {
            // A missing key falls back to an empty keyword, but with no arguments at all keyWords
            // stays null, and null is what loadData then sends.
            keyWords = getArguments().getString("key_words", "");
        }
        recyclerView.setBackgroundColor(getResources().getColor(R.color.background));
        recyclerView.setLayoutManager(new LinearLayoutManager(getPageContext()));
        // Tapping the empty-data view switches the state back to LOADING, the same state this
        // method sets when the page opens.
        getLoadViewManager().setOnStateClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void loadData(final LoadDataCallback callback) {
        // Page index and size are sent as strings, so page 2 of size 15 becomes "2" and "15".
        // Codes 100 and 101 both pass response.object to the callback; 101 first switches to
        // NODATA. Any other code, or a failed request, sets FAILED and delivers no rows.
        addRequestCall("goodslist", HomeApi.getCollectStoreList(getPageIndex() + "", getPageSize() + "", keyWords, (call, response) -> {
            int code = response.code;
            if (code == 100) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                callback.onDataLoaded(response.object);
            } else if (code == 101) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                callback.onDataLoaded(response.object);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, exception) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    @Override
    protected RecyclerView.Adapter createAdapter(final List<CollectStoreInfo> list) {
        BaseQuickAdapter adapter = new CollectStoreAdapter(list);
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            // The tapped position indexes the same list given to the adapter, and the store id is
            // turned into a string by appending "".
            CollectStoreInfo storeInfo = list.get(i);
            Bundle bundle = new Bundle();
            bundle.putString("store_id", storeInfo.getStoreID() + "");
            openActivity(bundle, StoreDetailActivity.class);
        });
        return adapter;
    }

    @Override
    protected int getPageSize() {
        return 15;
    }
}
