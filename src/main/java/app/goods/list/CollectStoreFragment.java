package app.goods.list;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huahansoft.hhsoftsdkkit.proxy.DataCallback;
import com.huahansoft.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.activity.goods.StoreDetailActivity;
import com.zenroto.winefoodcloud.model.CollectStoreInfo;
import com.zenroto.winefoodcloud.utils.ClipboardUtils;

import app.api.shop.HomeApi;
import app.listadapter.CollectStoreAdapter;

import app.core.base.BaseListFragment;

import java.util.List;

/**
 * Vertical list of collected stores filtered by keywords, fetched 15 per page.
 */
public class CollectStoreFragment extends BaseListFragment<CollectStoreInfo> {

    private String keyWords;

    public static CollectStoreFragment newInstance(String keyWords) {
        CollectStoreFragment fragment = new CollectStoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_words", keyWords);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void openActivity(Bundle bundle, Class<?> cls) {
        // Taps that come within the fast-click window are dropped, so one tap opens one store
        // screen.
        if (ClipboardUtils.isFastClick()) return;
        Intent intent = new Intent(getActivityContext(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        if (getArguments() != null) {
            // When arguments exist, a missing or null keyword becomes "".
            keyWords = getArguments().getString("key_words", "");
        }
        recyclerView.setBackgroundColor(getResources().getColor(R.color.background));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        getStatusLayout().setOnStateClickListener(HHSoftLoadStatus.NODATA, v -> getStatusLayout().changeLoadState(HHSoftLoadStatus.LOADING));
        getStatusLayout().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void loadData(final DataCallback callback) {
        // Here the load state changes before the data is handed on. Code 100 shows content, and
        // 101 passes the returned object and shows the empty view. Any other code, or a request
        // error, shows the failure view and never calls back.
        executeRequest("goodslist", HomeApi.getCollectStoreList(getPageNum() + "", getPageSize() + "", keyWords, (call, response) -> {
            int code = response.code;
            if (code == 100) {
                getStatusLayout().changeLoadState(HHSoftLoadStatus.SUCCESS);
                callback.onData(response.object);
            } else if (code == 101) {
                getStatusLayout().changeLoadState(HHSoftLoadStatus.NODATA);
                callback.onData(response.object);
            } else {
                getStatusLayout().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, exception) -> getStatusLayout().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    @Override
    protected RecyclerView.Adapter createAdapter(final List<CollectStoreInfo> list) {
        BaseQuickAdapter adapter = new CollectStoreAdapter(list);
        adapter.K((adapter1, view, i) -> {
            CollectStoreInfo storeInfo = list.get(i);
            Bundle bundle = new Bundle();
            // The store id is sent as a string under "store_id".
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
