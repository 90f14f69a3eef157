/*
 * Shows the signed-in user's order complaints in a vertical list driven by BaseListActivity.
 * onCreate styles the list and puts the load view into LOADING. loadData requests the page the
 * base class reports through getPageIndex and getPageSize, then hands the rows to the callback and
 * sets the load view's state. createAdapter wraps the list the base class supplies, and a tap on a
 * row opens ComplaintDetailActivity for it.
 */
package com.zenroto.winefoodcloud.activity.user;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huahansoft.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.huahansoft.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.ComplaintListInfo;
import com.zenroto.winefoodcloud.utils.UserUtils;

import app.api.shop.ApiRequests;
import app.listadapter.ComplaintListAdapter;
import core.base.BaseListActivity;

import java.util.List;

/**
 * 我的投诉: the user's order complaints, 15 per page; a tap opens the complaint.
 */
public class ComplaintListActivity extends BaseListActivity<ComplaintListInfo> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().getTitleTextView().setText("我的投诉");
        recyclerView.setLayoutManager(new LinearLayoutManager(getPageContext()));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.background));
        // Tapping the no-data view only puts it back into LOADING, the same state the page opens
        // in just below.
        getLoadViewManager().setOnStateClickListener(HHSoftLoadStatus.NODATA,
                v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void loadData(LoadDataCallback callback) {
        // The call is registered under the tag "userordercomplaintlist". Page index and size are
        // sent as strings, and the fourth argument is passed empty.
        addRequestCall("userordercomplaintlist", ApiRequests.getComplaintList(UserUtils.getUserToken(),
                getPageIndex() + "", getPageSize() + "", "", (call, response) -> {
                    // Code 100 sends the rows to the callback and shows the content. Code 101
                    // still passes response.object on but shows the no-data view. Any other code,
                    // or a transport error, shows FAILED without calling the callback.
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
    protected RecyclerView.Adapter createAdapter(List<ComplaintListInfo> list) {
        ComplaintListAdapter adapter = new ComplaintListAdapter(list);
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(getPageContext(), ComplaintDetailActivity.class);
            // The id is sent as a String extra named "complaint_id". It is read from the same list
            // the adapter shows, so the clicked position indexes it directly.
            intent.putExtra("complaint_id", list.get(position).getComplaintID() + "");
            startActivity(intent);
        });
        return adapter;
    }
}
