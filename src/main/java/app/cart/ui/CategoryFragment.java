/*
 * Shows a two-level category page whose data depends on a region picked from a popup in the title
 * bar. initView sets up the region button and both lists, then switches the load view to LOADING.
 * loadData requests the categories for the current regionId and refills cateList in place. Both
 * adapters are built on that same list, so one refill shows in both. Regions are fetched on the
 * first tap of the region button and cached in regionList. Later taps reopen the popup from that
 * cache, and picking a region stores its id before switching back to LOADING.
 */
package app.cart.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.huahansoft.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.huahansoft.hhsoftsdkkit.utils.DialogUtils;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.activity.goods.NormalGoodsListActivity;
import com.zenroto.winefoodcloud.model.CateInfo;
import com.zenroto.winefoodcloud.model.RegionListInfo;
import com.zenroto.winefoodcloud.utils.ClipboardUtils;
import com.zenroto.winefoodcloud.view.pop.PopupHelper;

import app.adapter2.CateFirstAdapter;
import app.adapter2.CateListAdapter;
import app.api.shop.ApiRequests;
import app.api.shop.ShopApi;
import app.base.BaseFragment;
import app.binding.CateBinding;
import frame.helper.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment {
    private CateBinding binding;
    /**
     * Stays null until the first successful region request; the click handler in initView uses
     * null to decide between fetching and just showing the popup.
     */
    private List<RegionListInfo> regionList;
    private TextView regionView;
    /**
     * Zero matches the all-regions entry that loadRegions puts at the front of regionList, so the
     * first category request runs for that entry.
     */
    private int regionId = 0;

    /**
     * Shared by cateAdapter and subCateAdapter; loadData clears and refills this same object
     * rather than replacing it, so both adapters keep seeing current data.
     */
    private List<CateInfo> cateList = new ArrayList<>();
    private CateListAdapter cateAdapter;
    private CateFirstAdapter subCateAdapter;

    private void loadRegions() {
        DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        // Fetches the region list once, behind a non-cancelable progress dialog that the success
        // callback dismisses before checking the code.
        addRequestCall("regionalllist", ApiRequests.getRegionList("1", "1", (call, baseResponse) -> {
            DialogUtils.getInstance().dismissProgressDialog();
            // Only code 100 is treated as success; any other code shows the server message as a
            // toast and leaves regionList null, so the next tap requests again.
            if (baseResponse.code == 100) {
                regionList = (List<RegionListInfo>) baseResponse.object;
                RegionListInfo global = new RegionListInfo();
                global.setSelect(true);
                global.setRegionID(0);
                global.setRegionName("全国");
                // The local all-regions entry goes in at index 0 with id 0 and starts selected, so
                // every server region's popup position is one higher than its server index.
                regionList.add(0, global);
                showRegionPopup();
            } else {
                DialogUtils.getInstance().showToast(getPageContext(), baseResponse.msg);
            }
        }, (call, e) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    private void showRegionPopup() {
        // The arrow points up while the popup is open and is set back down only in the selection
        // callback.
        regionView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_black_arrow_up, 0);
        PopupHelper.getInstance().showRegionListPop(getPageContext(), regionView, regionList, id -> {
            regionView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_black_arrow_down, 0);
            // The callback's id is a row position, not a region id; e.g. tapping the third row
            // reads regionList.get(2), which is the second region from the server, and regionId
            // becomes that entry's getRegionID().
            RegionListInfo info = regionList.get(id);
            regionId = info.getRegionID();
            Log.e("id  ", regionId + "");
            regionView.setText(info.getRegionName());
            // regionId is stored before the state change, so a category request made from the
            // loading state carries the newly picked region.
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
    }

    @Override
    protected void initView() {
        getTopViewManager().getTopView().setBackgroundResource(R.color.background);
        getTopViewManager().getTitleTextView().setText("分类");
        getTopViewManager().getBackTextView().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        regionView = getTopViewManager().getMoreTextView();
        regionView.setText("全国 ");
        regionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_black_arrow_down, 0);
        regionView.setCompoundDrawablePadding(7);
        regionView.setOnClickListener(v -> {
            // Lazy loading: the region request runs only while nothing is cached.
            if (regionList == null) loadRegions(); else showRegionPopup();
        });

        // The binding must exist before initLists, which reads both recycler views from it.
        binding = CateBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        initLists();

        // Tapping the no-data view goes back to the loading state so the page can retry.
        getLoadViewManager().setOnStateClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    private void initLists() {
        binding.cateList.setLayoutManager(new LinearLayoutManager(getPageContext()));
        cateAdapter = new CateListAdapter(cateList);
        binding.cateList.setAdapter(cateAdapter);
        // Selection only toggles flags on the shared list and refreshes the first-level list;
        // subCateAdapter is not notified here.
        cateAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (cateList.isEmpty()) return;
            for (int i = 0; i < cateList.size(); i++) {
                CateInfo info = cateList.get(i);
                if (info == null) continue;
                // Adapter positions equal list indexes, so after a tap exactly the tapped non-null
                // item is selected and all others are cleared.
                if (position == i) info.setSelect(true); else info.setSelect(false);
            }
            cateAdapter.notifyDataSetChanged();
        });

        binding.goodsList.setLayoutManager(new LinearLayoutManager(getPageContext()));
        subCateAdapter = new CateFirstAdapter(cateList);
        binding.goodsList.setAdapter(subCateAdapter);
        // Opens the goods list for a tapped second-level class, with the id as a string, source
        // type "2", store id "0" and empty key words.
        subCateAdapter.setSecondClassListener((classId, classTitle) -> {
            Bundle bundle = new Bundle();
            bundle.putString("class_id", classId + "");
            bundle.putString("source_type", "2");
            bundle.putString("store_id", "0");
            bundle.putString("title", classTitle);
            bundle.putString("key_words", "");
            openPage(bundle, NormalGoodsListActivity.class);
        });
    }

    @Override
    protected void loadData() {
        // Sends regionId as a string; the request is registered under the "all_cate" tag.
        addRequestCall("all_cate", ShopApi.getGoodsClassList(regionId + "", (call, baseResponse) -> {
            switch (baseResponse.code) {
                case 100:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                    List<CateInfo> list = (List<CateInfo>) baseResponse.object;
                    // A code-100 response is taken to hold at least one category; its first item
                    // is preselected before the list is swapped in.
                    CateInfo defaultCate = list.get(0);
                    defaultCate.setSelect(true);
                    // clear plus addAll keeps the list object both adapters hold, and then both
                    // are notified.
                    cateList.clear();
                    cateList.addAll(list);
                    cateAdapter.notifyDataSetChanged();
                    subCateAdapter.notifyDataSetChanged();
                    break;
                // Code 101 means no categories; any other code, like a network error, shows the
                // failed state.
                case 101:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    break;
                default:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, e) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    private void openPage(Bundle bundle, Class<?> target) {
        // Quick repeated taps are dropped here, so one tap opens at most one page.
        if (ClipboardUtils.isFastClick()) return;
        Intent intent = new Intent(getPageContext(), target);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }
}
