/*
 * Shows one complaint's detail for the id passed as the "complaint_id" extra. It fetches the
 * record, writes its status, numbers, store, time and text into the bound views, and copies its
 * images into a three-column grid. Tapping a grid image opens a full-screen browser over all grid
 * images, starting at the tapped one. The grid list and adapter are created once, and later fills
 * change that same list and notify the adapter.
 */
package com.zenroto.winefoodcloud.activity.user;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.huahansoft.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.huahansoft.hhsoftsdkkit.utils.DateUtils;
import com.huahansoft.view.image.GalleryUploadImageInfo;
import com.zenroto.winefoodcloud.model.ComplaintDetailInfo;
import com.zenroto.winefoodcloud.model.StoreImageInfo;
import com.zenroto.winefoodcloud.utils.ImageUtils;

import core.ui.activity.BaseLoadActivity;
import app.adapter2.StoreImageAdapter;
import app.binding.ComplaintDetailBinding;
import app.api.shop.ApiRequests;

import java.util.ArrayList;
import java.util.List;

public class ComplaintDetailActivity extends BaseLoadActivity {

    private ComplaintDetailBinding binding;

    /**
     * This is null if the extra is missing, and it is passed to the request as it is.
     */
    private String complaintId;

    /** 图片九宫格数据源 */
    private List<StoreImageInfo> imageList = new ArrayList<>();
    /** 图片九宫格适配器，数据变化时需调用 notifyDataSetChanged() */
    private StoreImageAdapter imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().getTitleTextView().setText("详情");
        binding = ComplaintDetailBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        if (getIntent() != null) {
            complaintId = getIntent().getStringExtra("complaint_id");
        }
        initImageGrid();

        getLoadViewManager().setOnStateClickListener(HHSoftLoadStatus.NODATA, v ->
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    /** 初始化图片九宫格 RecyclerView + 适配器 */
    private void initImageGrid() {
        // The grid has three columns, so for example seven images take three rows.
        binding.rvImages.setLayoutManager(new GridLayoutManager(getPageContext(), 3));
        imageAdapter = new StoreImageAdapter(imageList);
        binding.rvImages.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The browser list is rebuilt from imageList on every tap, so it always matches what
            // the grid shows.
            ArrayList<GalleryUploadImageInfo> imageInfos = new ArrayList<>();
            for (int i = 0; i < imageList.size(); i++) {
                GalleryUploadImageInfo imageInfo = new GalleryUploadImageInfo();
                imageInfo.setThumbImage(imageList.get(i).getSourceImg());
                imageInfos.add(imageInfo);
            }
            // With no images nothing opens. A tap can only come from a shown item, so this guards
            // an empty list.
            if (imageInfos.isEmpty()) {
                return;
            }
            for (int i = 0; i < imageInfos.size(); i++) {
                // The large image is set to the same URL as the thumbnail, because the grid keeps
                // only one URL per image.
                imageInfos.get(i).setBigImage(imageInfos.get(i).thumbImage());
            }
            ImageUtils.openPictureBrowser(getPageContext(), position, imageInfos);
        });
    }

    /** 将投诉详情填充到对应控件，并处理九宫格数据刷新 */
    private void fillComplaintDetail(ComplaintDetailInfo info) {
        // Only state 1 counts as accepted. Every other state value is shown as completed.
        if (info.getHandleState() == 1) {
            binding.tvStatus.setText("已受理>");
            binding.tvTip.setText("工作人员会尽快与您取得联系请耐心等待！");
        } else {
            binding.tvStatus.setText("已完成>");
            binding.tvTip.setText("感谢您的反馈，欢迎继续监督！");
        }
        binding.tvComplaintSn.setText(info.getComplaintSn());
        binding.tvStoreName.setText(info.getStoreName());
        // addTime must be a numeric string of a timestamp, because Long.valueOf throws
        // NumberFormatException for anything else.
        binding.tvAddTime.setText(DateUtils.format(Long.valueOf(info.getAddTime()),
                "yyyy-MM-dd HH:mm:ss"));
        binding.tvOrderSn.setText(info.getOrderSn());
        binding.tvContent.setText(info.getComplaintDesc());
        // The grid is replaced only when the new list has items. A null or empty list leaves
        // earlier images in place.
        if (info.getList() != null && !info.getList().isEmpty()) {
            imageList.clear();
            for (int i = 0; i < info.getList().size(); i++) {
                StoreImageInfo image = new StoreImageInfo();
                // The thumbnail URL from the detail is stored as the source image, and that is
                // what the browser later shows.
                image.setSourceImg(info.getList().get(i).getThumbImg());
                image.setGoodsImg("");
                imageList.add(image);
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void loadData() {
        // A result of 100 fills the page, and 101 shows no data. Any other code or a transport
        // error shows the failed state.
        addRequestCall("userordercomplaintmodel", ApiRequests.getComplaintDetail(complaintId,
                (call, response) -> {
                    int resultCode = response.code;
                    if (resultCode == 100) {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                        fillComplaintDetail((ComplaintDetailInfo) response.object);
                    } else if (resultCode == 101) {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    } else {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    }
                }, (call, error) -> {
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                }));
    }
}
