/*
 * Lets the user pick a location one level at a time, starting from the top layer: each tap on a
 * row records that row's id and name for the current layer and appends the name to a
 * space-separated path. Then, depending on the "type" extra and the layer reached, the screen
 * either returns the picks to the caller as a result or moves one layer down to list that region's
 * children. loadData always asks for the children of currentRegionId at the current layer, so the
 * click handler must update both fields before the list is reloaded. Type "2" starts deeper, from
 * ids the caller passes in, and returns on the first tap.
 */
package com.zenroto.winefoodcloud.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huahansoft.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.huahansoft.hhsoftsdkkit.proxy.LoadDataCallback;
import com.zenroto.winefoodcloud.model.RegionListInfo;
import com.zenroto.winefoodcloud.view.DividerItemDecoration;

import core.base.BaseListActivity;
import app.adapter.RegionNameAdapter;
import app.api.shop.ApiRequests;

import java.util.ArrayList;
import java.util.List;

public class ChooseRegionActivity extends BaseListActivity<RegionListInfo> {


    //页面刷新用的---当前传递的regionId
    private String currentRegionId = "1";
    //当前的层次
    private int layer = 1;

    //当前的省 市 县 id
    private int provinceId = -1, cityId = -1, districtId = -1;

    //省份//城市//县//选择类型
    private String provinceName, cityName, districtName, type;

    //回传的所在地区拼接
    private StringBuilder regionPathBuilder = new StringBuilder();

    @Override
    protected void loadData(final LoadDataCallback callback) {
        // The layer is sent as a string along with the parent id. Code 100 fills the list, 101
        // shows an empty list with the no-data view, and any other code or a network failure shows
        // the failed view.
        addRequestCall("getregioninfolist", ApiRequests.getRegionList("" + layer, currentRegionId,
                (call, response) -> {
                    int code = response.code;
                    if (code == 100) {
                        callback.onDataLoaded(response.object);
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                    } else if (code == 101) {
                        callback.onDataLoaded(new ArrayList<>());
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    } else {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    }
                }, (call, t) -> {
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                }));
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<RegionListInfo> subInfoList) {
        RegionNameAdapter adapter = new RegionNameAdapter(subInfoList);

        adapter.setListener((int position) -> {
            // Reads from the same list object that was handed to the adapter, so the position
            // indexes the rows currently shown.
            RegionListInfo subInfo = subInfoList.get(position);
            if (subInfo == null) {
                return;
            }

            //是否还有子级
            int childCount = subInfo.getChildCount();

            //id
            int regionId = subInfo.getRegionID();
            //名称
            String regionName = subInfo.getRegionName();

            //赋值省市县名称
            if (1 == layer) {
                // Only layers 1 to 3 are stored in named fields. A pick at layer 4 is kept only
                // through regionId and regionName for the type "3" result.
                provinceId = regionId;
                provinceName = regionName;
            } else if (2 == layer) {
                cityId = regionId;
                cityName = regionName;
            } else if (3 == layer) {
                districtId = regionId;
                districtName = regionName;
            }

            //页面刷新用的--当前传递的regionId
            currentRegionId = regionId + "";

            //所在地区返回拼接
            regionPathBuilder.append(regionName).append(" ");

            //如果只需要选择到区县
            if (!TextUtils.isEmpty(type) && type.equals("1") && layer == 3) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("province", provinceName);
                bundle.putInt("provinceId", provinceId);
                bundle.putString("city", cityName);
                bundle.putInt("cityId", cityId);
                bundle.putString("district", districtName);
                bundle.putInt("districtId", districtId);
                bundle.putString("region", regionPathBuilder.toString());
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else if (!TextUtils.isEmpty(type) && type.equals("2")) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("streetId", regionId + "");
                bundle.putString("street", regionName);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else if (!TextUtils.isEmpty(type) && type.equals("3") && layer == 4) {
                //如果是需要选择到街道
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("province", provinceName);
                bundle.putInt("provinceId", provinceId);
                bundle.putString("city", cityName);
                bundle.putInt("cityId", cityId);
                bundle.putString("district", districtName);
                bundle.putInt("districtId", districtId);
                bundle.putInt("streetId", regionId);
                bundle.putString("street", regionName);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                // The layer moves down before childCount is checked. A leaf finishes right away
                // with whatever levels were filled so far, for example only province and city if
                // the city has no children.
                layer++;
                if (0 == childCount) {
                    //没有子级了就返回
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("province", provinceName);
                    bundle.putInt("provinceId", provinceId);
                    bundle.putString("city", cityName);
                    bundle.putInt("cityId", cityId);
                    bundle.putString("district", districtName);
                    bundle.putInt("districtId", districtId);
                    bundle.putString("region", regionPathBuilder.toString());
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // Going back to LOADING is the same step onCreate ends with, and it brings up
                    // the list for the new layer and the currentRegionId set above.
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
                }
            }
        });

        return adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getTopViewManager().getTitleTextView().setText("选择省市区");

        if (getIntent() != null) {
            // A missing or unrecognised type never matches a branch in the click handler, so the
            // user keeps drilling down until a region with no children is tapped.
            type = getIntent().getStringExtra("type");
            if (!TextUtils.isEmpty(type) && type.equals("2")) {
                //街道的时候传递一些参数
                layer = getIntent().getIntExtra("layer_id", 1);
                provinceId = getIntent().getIntExtra("province_id", -1);
                cityId = getIntent().getIntExtra("city_id", -1);
                districtId = getIntent().getIntExtra("district_id", -1);
                currentRegionId = districtId + "";
            }
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getPageContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        //分割线的样式
        recyclerView.addItemDecoration(new DividerItemDecoration(getPageContext(), 0));

        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected boolean isRefreshable() {
        return true;
    }

    @Override
    protected int getPageSize() {
        // All regions of a level come back as one page, so paging never asks for more.
        return Integer.MAX_VALUE;
    }

}
