/*
 * Shows the goods of one category as a paged two-column grid, with a three-part filter bar on top
 * that picks the sort order sent to the server. A tap on the bar goes through onClick to
 * updateFilterState, which sets sortType, restyles the three labels and resets paging before
 * switching to the loading state. loadData then sends the page index, a page size of 15, classId,
 * sortType and storeId to HomeApi.getGoodsList and maps the result code onto the load state.
 * Tapping a grid item opens the goods detail screen for that item's id.
 */
package app.goods.list;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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

public class GoodsListFragment extends BaseListFragment<GoodsListInfo> implements View.OnClickListener {

    /**
     * Set only in createFilterView, which also attaches the click listeners, so updateFilterState
     * always finds these views assigned.
     */
    private TextView leftTextView, centerTextView, rightTextView;
    private String classId;
    private String storeId;
    /**
     * Sort code sent with each request: 0 for the left filter, 1 or 3 for price with a down or up
     * arrow, and 2 or 4 for time with a down or up arrow.
     */
    private int sortType = 0;
    /**
     * Each starts at 0 and then alternates between 1 and 2. Choosing another filter does not reset
     * them, so price at 1, then left, then price gives 2, which is sortType 3 with the up arrow.
     */
    private int priceSortState, timeSortState;

    /**
     * The keys written here are read back in initView, which falls back to "0" when a value is
     * null.
     */
    public static GoodsListFragment newInstance(String classId, String storeId) {
        GoodsListFragment fragment = new GoodsListFragment();
        Bundle b = new Bundle();
        b.putString("class_id", classId);
        b.putString("store_id", storeId);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * All three tap areas share this fragment as their listener, and onClick tells them apart by
     * view id.
     */
    private View createFilterView() {
        View filterLayout = View.inflate(getPageContext(), R.layout.filter_top_view, null);
        View rootLayout = filterLayout.findViewById(R.id.ll_root);
        rootLayout.setBackgroundResource(R.drawable.shape_white_frame_top_round_8);
        View leftLayout = filterLayout.findViewById(R.id.ll_left);
        leftLayout.setOnClickListener(this);
        View centerLayout = filterLayout.findViewById(R.id.ll_center);
        centerLayout.setOnClickListener(this);
        View rightLayout = filterLayout.findViewById(R.id.ll_right);
        rightLayout.setOnClickListener(this);

        leftTextView = filterLayout.findViewById(R.id.tv_left);
        centerTextView = filterLayout.findViewById(R.id.tv_center);
        rightTextView = filterLayout.findViewById(R.id.tv_right);
        return filterLayout;
    }

    /**
     * Highlights the chosen filter, toggles its sort direction and reloads from the first page.
     */
    private void updateFilterState(int type) {
        if (type == 1) {
            sortType = 0;
            centerTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_filter_normal, 0);
            rightTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_filter_normal, 0);
            leftTextView.setTextColor(Color.parseColor("#3774F1"));
            centerTextView.setTextColor(Color.parseColor("#323232"));
            rightTextView.setTextColor(Color.parseColor("#323232"));
        } else if (type == 2) {
            leftTextView.setTextColor(Color.parseColor("#323232"));
            centerTextView.setTextColor(Color.parseColor("#3774F1"));
            rightTextView.setTextColor(Color.parseColor("#323232"));
            // First tap: 0→1 (down arrow, sortType 1). Next tap: 1→2 (up arrow, sortType 3). Later
            // taps go 2→1, so repeated taps alternate between the two directions.
            if (priceSortState == 0) {
                priceSortState = 1;
                centerTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_filter_down, 0);
                sortType = 1;
            } else if (priceSortState == 1) {
                priceSortState = 2;
                sortType = 3;
                centerTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_filter_up, 0);
            } else {
                priceSortState = 1;
                sortType = 1;
                centerTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_filter_down, 0);
            }
        } else {
            // onClick passes only 3 to this branch. The center label keeps whatever arrow it had,
            // because only the left filter resets both icons.
            leftTextView.setTextColor(Color.parseColor("#323232"));
            centerTextView.setTextColor(Color.parseColor("#323232"));
            rightTextView.setTextColor(Color.parseColor("#3774F1"));
            // Same cycle as price, but mapped to sortType 2 for down and 4 for up.
            if (timeSortState == 0) {
                timeSortState = 1;
                rightTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_filter_down, 0);
                sortType = 2;
            } else if (timeSortState == 1) {
                timeSortState = 2;
                sortType = 4;
                rightTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_filter_up, 0);
            } else {
                timeSortState = 1;
                sortType = 2;
                rightTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_filter_down, 0);
            }
        }
        // The page goes back to 1 before LOADING, so the next request starts the list over in the
        // new order.
        setPageIndex(1);
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void initView() {
        super.initView();
        View filterLayout = createFilterView();
        getTopViewManager().getTopView().addView(filterLayout);
        if (getArguments() != null) {
            // The "0" default also covers a key that holds null, so loadData never sends a null id
            // while arguments exist.
            classId = getArguments().getString("class_id", "0");
            storeId = getArguments().getString("store_id", "0");
        }
        // The span count of 2 must match the GridLayoutManager set below.
        recyclerView.addItemDecoration(new GridSpaceDecoration(2, DensityUtils.dip2px(getPageContext(), 10.0F), true) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                // The first row is moved up by 2dp
                if (childAdapterPosition == 0 || childAdapterPosition == 1) {
                    outRect.top = -DensityUtils.dip2px(GoodsListFragment.this.getPageContext(), 2.0F);
                }
            }
        });
        recyclerView.setBackgroundColor(getResources().getColor(R.color.background));
        recyclerView.setLayoutManager(new GridLayoutManager(getPageContext(), 2));
        getLoadViewManager().setOnStateClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_left) {
            updateFilterState(1);
        } else if (id == R.id.ll_center) {
            updateFilterState(2);
        } else if (id == R.id.ll_right) {
            updateFilterState(3);
        }
    }

    @Override
    protected void loadData(LoadDataCallback callback) {
        // Numbers are sent as strings. The keyword is empty because this list filters by category
        // and store.
        addRequestCall("goodslist", HomeApi.getGoodsList(getPageIndex() + "", getPageSize() + "", classId,
                sortType + "", "0", storeId, "", (call, response) -> {
                    int code = response.code;
                    // Code 100 shows the list and 101 shows the empty view; both pass
                    // response.object to the callback. Any other code, or a request error, shows
                    // FAILED without calling the callback.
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
        // dataList is the same list given to the adapter, so position indexes it directly.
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
