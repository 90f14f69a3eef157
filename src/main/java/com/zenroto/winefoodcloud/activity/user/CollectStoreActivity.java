/*
 * Shows the user's saved stores as a paged list of 15 per page, fetched with the user token.
 * Tapping a row opens that store's detail page. Long-pressing a row offers to remove it from the
 * saved list, and a successful removal puts the page back into LOADING so the list reloads.
 */
package com.zenroto.winefoodcloud.activity.user;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huahansoft.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.huahansoft.hhsoftsdkkit.proxy.LoadDataCallback;
import com.huahansoft.hhsoftsdkkit.utils.DialogUtils;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.activity.goods.StoreDetailActivity;
import com.zenroto.winefoodcloud.model.CollectStoreInfo;
import com.zenroto.winefoodcloud.utils.ClipboardUtils;
import com.zenroto.winefoodcloud.utils.UserUtils;
import com.zenroto.winefoodcloud.view.pop.PopupHelper;

import core.base.BaseListActivity;
import frame.helper.ErrorHandler;
import app.api.shop.ApiRequests;
import app.listadapter.CollectStoreAdapter;

import java.util.List;

/** 收藏的店铺页面 */
public class CollectStoreActivity extends BaseListActivity<CollectStoreInfo> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().getTitleTextView().setText("收藏的店铺");
        recyclerView.setLayoutManager(new LinearLayoutManager(getPageContext()));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.background));
        getLoadViewManager().setOnStateClickListener(HHSoftLoadStatus.NODATA, v ->
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected int getPageSize() {
        // Each request asks for 15 records. The same value is sent as the page size string in
        // loadData.
        return 15;
    }

    @Override
    protected void loadData(LoadDataCallback callBack) {
        // The page index and page size are sent as decimal strings, for example "1" and "15" if
        // the index starts at 1.
        addRequestCall("storecollectrecordlist", ApiRequests.getStoreCollectList(UserUtils.getUserToken(),
                getPageIndex()+"", getPageSize()+"", (call, response) -> {
                    int resultCode = response.code;
                    // Codes 100 and 101 both pass response.object to the callback, and 101 also
                    // shows the no-data view. Any other code or transport error shows the failed
                    // state without calling the callback.
                    if (resultCode == 100) {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                        callBack.onDataLoaded(response.object);
                    } else if (resultCode == 101) {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                        callBack.onDataLoaded(response.object);
                    } else {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    }
                }, (call, error) -> {
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                }));
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<CollectStoreInfo> dataList) {
        BaseQuickAdapter mAdapter = new CollectStoreAdapter(dataList);
        // The store id is passed as a string extra "store_id". A null entry at that position is
        // skipped.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CollectStoreInfo item = dataList.get(position);
            if (item == null) {
                return;
            }
            int storeId = item.getStoreID();
            Bundle bundle = new Bundle();
            bundle.putString("store_id", storeId + "");
            openActivity(bundle, StoreDetailActivity.class);
        });
        // Returning true consumes the long press, so the normal row click does not also open the
        // store.
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            int storeId = dataList.get(position).getStoreID();
            PopupHelper.getInstance().showCancelCollectPop(getPageContext(), view, v -> {
                cancelCollect(storeId);
            });
            return true;
        });
        return mAdapter;
    }

    private void cancelCollect(int storeId) {
        DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        // "2" is the value passed to collectStore here, on the removal path from the long-press
        // popup.
        addRequestCall("editstorecollect", ApiRequests.collectStore(UserUtils.getUserToken(), storeId+"",
                "2", (call, response) -> {
                    DialogUtils.getInstance().dismissProgressDialog();
                    DialogUtils.getInstance().showToast(getPageContext(), response.msg);
                    if (response.code == 100) {
                        // Only a 100 result sets LOADING to reload the list. Other codes just show
                        // the server message.
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
                    }
                }, (call, error) -> {
                    ErrorHandler.handleError(getPageContext(), call);
                }));
    }

    private void openActivity(Bundle bundle, Class<?> cls) {
        // When ClipboardUtils.isFastClick() returns true, the click is dropped and no page opens.
        if (ClipboardUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(getPageContext(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
