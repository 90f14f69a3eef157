/*
 * Shows the help questions in one list whose rows expand in place. loadData asks for the whole
 * list with no paging parameters and feeds it to the base class's callback. Each row's select flag
 * decides whether it is open, and a tap flips that flag and redraws only that row.
 */
package com.zenroto.winefoodcloud.activity.user;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huahansoft.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.huahansoft.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.QuestionListInfo;

import app.api.shop.ApiRequests;
import app.listadapter.QuestionListAdapter;
import core.base.BaseListActivity;

import java.util.List;

/**
 * 常见问题: all help questions on one page; a tap opens or closes the answer.
 */
public class QuestionListActivity extends BaseListActivity<QuestionListInfo> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().getTitleTextView().setText("常见问题");
        recyclerView.setLayoutManager(new LinearLayoutManager(getPageContext()));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.background));
        getLoadViewManager().setOnStateClickListener(HHSoftLoadStatus.NODATA,
                v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    /**
     * The inherited paging sees the largest int as the page size. getHelperList itself takes no
     * page index or size.
     */
    @Override
    protected int getPageSize() {
        return Integer.MAX_VALUE;
    }

    @Override
    protected void loadData(LoadDataCallback callback) {
        // Registered under "usehelperlist". 100 shows the rows. 101 passes the object on and shows
        // no-data. Other codes and errors show FAILED and skip the callback.
        addRequestCall("usehelperlist", ApiRequests.getHelperList((call, response) -> {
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
    protected RecyclerView.Adapter createAdapter(List<QuestionListInfo> list) {
        QuestionListAdapter adapter = new QuestionListAdapter(list);
        adapter.setOnItemClickListener((a, view, position) -> {
            QuestionListInfo info = list.get(position);
            // The open or closed state lives on the model item, so it survives the row being
            // recycled and rebound.
            info.setSelect(!info.isSelect());
            // Only the tapped row is rebound, which leaves the other rows as they are.
            a.notifyItemChanged(position);
        });
        return adapter;
    }
}
