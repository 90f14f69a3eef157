/*
 * Shows the signed-in user's system messages as a paged, refreshable list of 15 per page, with the
 * user token sent on every request. Tapping a message marks it as read on screen and opens its
 * detail page with the message id. Deleting one or tapping "mark all read" sends a request and, if
 * it succeeds, sets the load state back to LOADING so the list is fetched again from the server.
 * The list is refreshed this way rather than by editing the adapter in place.
 */
package com.zenroto.winefoodcloud.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huahansoft.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.huahansoft.hhsoftsdkkit.proxy.LoadDataCallback;
import com.huahansoft.hhsoftsdkkit.utils.DialogUtils;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.base.WebViewHelperActivity;
import com.zenroto.winefoodcloud.model.MessageListInfo;
import com.zenroto.winefoodcloud.utils.ClipboardUtils;
import com.zenroto.winefoodcloud.utils.UserUtils;

import core.base.BaseListActivity;
import frame.helper.ErrorHandler;
import app.adapter.MessageListAdapter;
import app.api.shop.HomeApi;

import java.util.List;

public class SystemMessageActivity extends BaseListActivity<MessageListInfo> {

    /**
     * 跳转页面，快速重复点击时忽略
     *
     * @param myClass 需要跳转的类名.class文件
     */
    private void openPage(Bundle bundle, Class<?> myClass) {
        // Ignores a second tap that comes too soon, so a double tap does not open the detail page
        // twice.
        if (ClipboardUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(getPageContext(), myClass);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void deleteMessage(int pos, int id) {
        // A modal progress dialog that cannot be cancelled. The success and error callbacks both
        // close it, the error one through ErrorHandler.
        DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCall("delsystemmessage", HomeApi.deleteSystemMessage(UserUtils.getUserToken(), "" + id, (call, response) -> {
            DialogUtils.getInstance().dismissProgressDialog();
            // On success the row is not removed locally. Going back to LOADING fetches the list
            // again, so the row disappears only once the server has dropped it.
            if (response.code == 100) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            } else {
                DialogUtils.getInstance().showToast(getPageContext(), response.msg);
            }
        }, (call, t) -> {
            ErrorHandler.handleError(getPageContext(), call);
        }));
    }

    /**
     * 标记全部已读
     */
    private void markAllRead() {
        DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCall("updatemessagestateall", HomeApi.editSystemMessageState(UserUtils.getUserToken(), (call, response) -> {
            DialogUtils.getInstance().dismissProgressDialog();
            // The server's message is shown whether the call succeeded or not. Only code 100
            // triggers a reload.
            DialogUtils.getInstance().showToast(getPageContext(), response.msg);
            if (response.code == 100) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }
        }, (call, t) -> {
            ErrorHandler.handleError(getPageContext(), call);
        }));
    }

    @Override
    protected void loadData(final LoadDataCallback callback) {
        // Page index and the fixed size of 15 are sent as strings. Code 101 hands null to the
        // callback instead of an empty list and shows the no-data view.
        addRequestCall("getnoticelist", HomeApi.getSystemMessageList(UserUtils.getUserToken(),
                getPageIndex() + "", "" + getPageSize(),
                (call, response) -> {
                    int code = response.code;
                    if (code == 100) {
                        callback.onDataLoaded(response.object);
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                    } else if (code == 101) {
                        callback.onDataLoaded(null);
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    } else {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    }
                }, (call, t) -> {
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                }));
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<MessageListInfo> subInfoList) {
        MessageListAdapter adapter = new MessageListAdapter(subInfoList);
        adapter.setListener(new MessageListAdapter.MessageActionListener() {
            @Override
            public void onItemClick(int pos, int id) {
                // Guards against an empty backing list before indexing it with the tapped
                // position.
                if (subInfoList == null || subInfoList.isEmpty()) {
                    return;
                }

                MessageListInfo subInfo = subInfoList.get(pos);
                if (subInfo == null) {
                    return;
                }
                // Setting state 1 and redrawing that row happens on the client only, before the
                // detail page opens. Nothing here tells the server the message was read.
                subInfo.setState(1);
                adapter.notifyItemChanged(pos);

                Bundle bundle = new Bundle();
                // The detail page is opened with type "1", the message title and the message id as
                // a string under "explainId".
                bundle.putString("type", "1");
                bundle.putString("title", subInfo.getTitle());
                bundle.putString("explainId", "" + id);
                //跳转消息详情
                openPage(bundle, WebViewHelperActivity.class);
            }

            @Override
            public void onDeleteClick(int pos, int id) {
                deleteMessage(pos, id);
            }
        });
        return adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getTopViewManager().getTitleTextView().setText("系统消息");
        // The top bar's "more" view becomes the mark-all-read button: an icon on its left edge and
        // a click handler.
        getTopViewManager().getMoreTextView().setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_msg_read_all, 0, 0, 0);

        getTopViewManager().getMoreTextView().setOnClickListener(v -> {
            markAllRead();
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getPageContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setBackgroundColor(ContextCompat.getColor(getPageContext(), R.color.background));

        // Tapping the no-data view retries the load by going back to LOADING.
        getLoadViewManager().setOnStateClickListener(HHSoftLoadStatus.NODATA, v -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });

        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected boolean isRefreshable() {
        return true;
    }

    @Override
    protected int getPageSize() {
        return 15;
    }

}
