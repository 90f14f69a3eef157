/*
 * Shows a two-column grid of goods filtered by the class, store, source type and keywords from the
 * launching intent, and lets the user re-sort it with three header tabs. getHeadView replaces the
 * base top bar with a custom header, onCreate reads the extras and sets the state to LOADING, and
 * loadData sends the current page, page size, sort code and filters to getGoodsList. A tab tap
 * goes through onClick to updateFilterTabs, which changes sortType, resets paging to page 1 and
 * sets LOADING again. Tapping a grid item opens GoodsDetailActivity with that item's id.
 */
package com.zenroto.winefoodcloud.activity.goods;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huahansoft.hhsoftsdkkit.picture.decoration.GridSpaceDecoration;
import com.huahansoft.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.huahansoft.hhsoftsdkkit.proxy.LoadDataCallback;
import com.huahansoft.hhsoftsdkkit.utils.DensityUtils;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.GoodsListInfo;
import com.zenroto.winefoodcloud.utils.ClipboardUtils;

import app.adapter2.GoodsListAdapter;
import app.api.shop.HomeApi;
import core.base.BaseListActivity;
import frame.base.util.CryptoUtils;

import java.util.List;

public class NormalGoodsListActivity extends BaseListActivity<GoodsListInfo> implements View.OnClickListener {

    /**
     * Sort code sent to getGoodsList. The left tab sets 0, the center tab sets 2 or 1, and the right
     * tab sets 3 or 4, as assigned in updateFilterTabs.
     */
    private int sortType = 0;
    /**
     * These defaults are overwritten in onCreate by intent extras, which come back null when the
     * extra is absent. loadData passes classId and storeId through CryptoUtils.orDefault with
     * "0", and the other two through CryptoUtils.toParam.
     */
    private String sourceType = "0", storeId = "0", classId = "0", keyWords = "";
    private TextView titleTextView, leftTextView, centerTextView, rightTextView;
    /**
     * Arrow state of the center and right tabs: 0 before the first tap, 1 while the down icon
     * shows and 2 while the up icon shows. Tapping the left tab does not reset them, so the next
     * center or right tap continues from where it stopped.
     */
    private int centerSortState, rightSortState;

    /**
     * Inflates the header without a parent and wires its back button and three tabs to onClick. It
     * also assigns titleTextView and the three tab views, so it must run before onCreate sets the
     * title and before any tab is tapped, or those fields are still null.
     */
    private View getHeadView() {
        View headView = LayoutInflater.from(getPageContext()).inflate(R.layout.histort_list_top_view, null);
        headView.findViewById(R.id.iv_back).setOnClickListener(this);
        headView.findViewById(R.id.ll_left).setOnClickListener(this);
        headView.findViewById(R.id.ll_center).setOnClickListener(this);
        headView.findViewById(R.id.ll_right).setOnClickListener(this);
        titleTextView = headView.findViewById(R.id.tv_title);
        TextView statusTextView = headView.findViewById(R.id.tv_status_bar);
        ClipboardUtils.setStatusBarHeight(getPageContext(), statusTextView);
        leftTextView = headView.findViewById(R.id.tv_left);
        centerTextView = headView.findViewById(R.id.tv_center);
        rightTextView = headView.findViewById(R.id.tv_right);
        return headView;
    }

    private void startActivityWithExtras(Bundle bundle, Class<?> clazz) {
        Intent intent = new Intent(getPageContext(), clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Tab 1 is the left tab, 2 the center tab, and any other value the right tab; the chosen tab
     * gets the #3774F1 text color and the others #323232. From center state 0, a first tap gives
     * state 1 and sortType 2 with the down icon, a second gives state 2 and sortType 1 with the up
     * icon, and a third returns to state 1 and sortType 2. The right tab cycles the same way with
     * codes 3, 4, 3.
     */
    private void updateFilterTabs(int tabId) {
        if (tabId == 1) {
            sortType = 0;
            centerTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_filter_normal, 0);
            rightTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_filter_normal, 0);
            leftTextView.setTextColor(Color.parseColor("#3774F1"));
            centerTextView.setTextColor(Color.parseColor("#323232"));
            rightTextView.setTextColor(Color.parseColor("#323232"));
        } else if (tabId == 2) {
            leftTextView.setTextColor(Color.parseColor("#323232"));
            centerTextView.setTextColor(Color.parseColor("#3774F1"));
            rightTextView.setTextColor(Color.parseColor("#323232"));
            if (centerSortState == 0) {
                centerSortState = 1;
                centerTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_filter_down, 0);
                sortType = 2;
            } else if (centerSortState == 1) {
                centerSortState = 2;
                sortType = 1;
                centerTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_filter_up, 0);
            } else {
                centerSortState = 1;
                sortType = 2;
                centerTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_filter_down, 0);
            }
        } else {
            leftTextView.setTextColor(Color.parseColor("#323232"));
            centerTextView.setTextColor(Color.parseColor("#323232"));
            rightTextView.setTextColor(Color.parseColor("#3774F1"));
            if (rightSortState == 0) {
                rightSortState = 1;
                rightTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_filter_down, 0);
                sortType = 3;
            } else if (rightSortState == 1) {
                rightSortState = 2;
                sortType = 4;
                rightTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_filter_up, 0);
            } else {
                rightSortState = 1;
                sortType = 3;
                rightTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_filter_down, 0);
            }
        }
        // A new sort starts again from the first page, so the index is reset before the state
        // change. Nothing in this class calls loadData directly; switching to LOADING is its only
        // trigger.
        setPageIndex(1);
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    /**
     * Numbers are sent as strings, so the first page asks for "1" and "15". Codes 100 and 101 both
     * pass response.object to the callback after setting SUCCESS or NODATA; any other code and any
     * request error set FAILED without calling the callback.
     */
    @Override
    protected void loadData(LoadDataCallback callback) {
        addRequestCall("goodslist", HomeApi.getGoodsList(getPageIndex() + "", getPageSize() + "", CryptoUtils.orDefault(classId, "0"), sortType + "", CryptoUtils.toParam(sourceType), CryptoUtils.orDefault(storeId, "0"),
                CryptoUtils.toParam(keyWords), (call, response) -> {
                    int code = response.code;
                    if (code == 100) {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                        callback.onDataLoaded(response.object);
                        return;
                    }
                    if (code == 101) {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                        callback.onDataLoaded(response.object);
                        return;
                    }
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                }, (call, error) -> {
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                }));
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<GoodsListInfo> goodsList) {
        GoodsListAdapter adapter = new GoodsListAdapter(goodsList);

        // pos indexes the same goodsList the adapter was built with, and a null entry is ignored.
        // The id is appended to "" so the "goods_id" extra is always a string.
        adapter.setOnItemClickListener((adapter1, view, pos) -> {
            GoodsListInfo model = goodsList.get(pos);
            if (model == null) return;

            Bundle bundle = new Bundle();
            bundle.putString("goods_id", model.getGoodsID() + "");
            startActivityWithExtras(bundle, GoodsDetailActivity.class);
        });

        return adapter;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;

            case R.id.ll_left:
                updateFilterTabs(1);
                break;

            case R.id.ll_center:
                updateFilterTabs(2);
                break;

            case R.id.ll_right:
                updateFilterTabs(3);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getTopViewManager().getTopView().removeAllViews();
        getTopViewManager().getTopView().addView(getHeadView());

        // getStringExtra returns null for a missing extra, and that null replaces the field
        // default. The title can only be set here because getHeadView has already assigned
        // titleTextView.
        if (getIntent() != null) {
            String title = getIntent().getStringExtra("title");
            sourceType = getIntent().getStringExtra("source_type");
            storeId = getIntent().getStringExtra("store_id");
            classId = getIntent().getStringExtra("class_id");
            keyWords = getIntent().getStringExtra("key_words");
            titleTextView.setText(title);
        }
        // The 10dp gap is converted to pixels for the screen density, and the span of 2 matches
        // the GridLayoutManager below.
        recyclerView.addItemDecoration(new GridSpaceDecoration(
                2,
                DensityUtils.dip2px(getPageContext(),
                        10.0F), true));

        recyclerView.setBackgroundColor(getResources().getColor(R.color.background));

        recyclerView.setLayoutManager(new GridLayoutManager(getPageContext(), 2));
        // Tapping the no-data view only sets the state back to LOADING, the same step onCreate
        // takes last, after the filters have been read.
        getLoadViewManager().setOnStateClickListener(HHSoftLoadStatus.NODATA, view -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected int getPageSize() {
        return 15;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }
}
