/*
 * Lets the user report a goods item or evaluation with a chosen reason, a required text
 * description and up to six optional images. onCreate reads the report type and key id from the
 * intent, builds the image grid and the reason list, wires the submit button and sets the load
 * state to LOADING. loadData fetches the reasons for the report type into the list that the
 * adapter displays. On submit, any chosen images are uploaded first and their returned URLs are
 * serialized to JSON, then submitReport sends the report and closes the screen when the server
 * replies with code 100.
 */
package com.zenroto.winefoodcloud.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.huahansoft.hhsoftsdkkit.picture.PictureSelector;
import com.huahansoft.hhsoftsdkkit.picture.config.PictureMimeType;
import com.huahansoft.hhsoftsdkkit.picture.entity.LocalMedia;
import com.huahansoft.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.huahansoft.hhsoftsdkkit.utils.DensityUtils;
import com.huahansoft.hhsoftsdkkit.utils.DialogUtils;
import com.huahansoft.hhsoftsdkkit.utils.ImageLoader;
import com.huahansoft.hhsoftsdkkit.utils.ScreenUtils;
import com.huahansoft.view.image.GalleryUploadImageInfo;
import com.huahansoft.view.image.GalleryUploadImageView;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.GalleryParamsInfo;
import com.zenroto.winefoodcloud.model.GoodsReportReasonListInfo;
import com.zenroto.winefoodcloud.model.UploadFileReturnInfo;
import com.zenroto.winefoodcloud.utils.ImageUtils;
import com.zenroto.winefoodcloud.utils.UserUtils;

import app.adapter2.ReportReasonAdapter;
import app.api.shop.ApiRequests;
import app.api.shop.ShopApi;
import app.binding.ActivityGoodsComplaintBinding;
import frame.helper.ErrorHandler;
import core.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:商品举报
 */
public class GoodsComplaintActivity extends BaseActivity {
	private ActivityGoodsComplaintBinding binding;
	/**
	 * Both come from intent extras in onCreate and stay null if the intent lacks them.
	 */
	private String reportType, keyId;
	/**
	 * The adapter holds this same list, so loadData clears and refills it in place rather than
	 * replacing it.
	 */
	private List<GoodsReportReasonListInfo> reasons = new ArrayList<>();
	private ReportReasonAdapter adapter;
	/**
	 * Zero means no reason picked yet, and submit refuses to proceed while it is zero.
	 */
	private int reasonId;
	@Override
	protected void loadData() {
		// Only response code 100 counts as success. Any other code, or a request error, shows the
		// FAILED state.
		addRequestCall("report_goods_resaon", ShopApi.getReportReasonList(reportType, (tag, response) -> {
			if (response.code==100){
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
				reasons.clear();
				reasons.addAll((List<GoodsReportReasonListInfo>) response.object);
				adapter.notifyDataSetChanged();
			} else {
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
			}
		},(tag, error) -> {
			getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
		}));
	}
	public void initImageGrid() {
		GalleryUploadImageView.GalleryConfig configuration = new GalleryUploadImageView.GalleryConfig(getPageContext());
		configuration.setMaxCount(6);
		configuration.setColumnCount(3);
		configuration.setSpacing(DensityUtils.dip2px(getPageContext(), 10.0F));
		// Grid width is the screen width minus 60dp, shared by 3 columns with 10dp spacing. On a
		// 1080px screen at density 3 that gives 1080 - 180 = 900px.
		configuration.setTotalWidth(ScreenUtils.getScreenWidth(getPageContext()) - DensityUtils.dip2px(getPageContext(), 60.0F));
		configuration.setListener(new GalleryUploadImageView.GalleryListener() {
			@Override
			public void onAddClick(int showSize) {
				// Opens an image-only picker, passing showSize through as given. Request code 100
				// is what onActivityResult checks for.
				ImageUtils.openPictureSelectorForResult(getPageContext(), PictureMimeType.ofImage(), showSize, false, 100);
			}

			@Override
			public void loadImage(final String imgUrl, ImageView imgIv) {
			}

			@Override
			public void onImageClick(int position, List<GalleryUploadImageInfo> info) {
				// Copies each thumbnail path into the big-image field so the browser has a
				// full-size source for every item.
				for (int j = 0; j < info.size(); j++) {
					info.get(j).setBigImage(info.get(j).thumbImage());
				}
				ImageUtils.openPictureBrowser(getPageContext(), position, (ArrayList<GalleryUploadImageInfo>) info);
			}

			@Override
			public void onImageDelete(int position, String imgUrl) {

			}
		});
		binding.uploadImageView.init(configuration);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null result intent, such as from a cancelled picker, is ignored before the codes are
		// checked.
		if (data == null) {
			return;
		}
		if (resultCode == RESULT_OK){
			// 100 is the request code passed to openPictureSelectorForResult in onAddClick, so only results from
			// that picker are handled here.
			if (requestCode == 100){
				List<LocalMedia> mList = PictureSelector.obtainMultipleResult(data);
				if (mList != null && !mList.isEmpty()){
					List<String> imageList = new ArrayList<String>();
					for (int i = 0; i < mList.size(); i++) {
						//路径
						imageList.add(mList.get(i).getPath());
					}
					// Picked paths are compressed before they reach the grid. The grid is updated
					// only in the callback, with the compressed results.
					ImageLoader.compressImages(getPageContext(), imageList, "", (result) -> {
						binding.uploadImageView.addImages(result);
					});
				}

			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityGoodsComplaintBinding.inflate(getLayoutInflater());
		getContainerView().addView(binding.getRoot());
		getTopViewManager().getTitleTextView().setText("举报");
		if (getIntent() != null){
			reportType = getIntent().getStringExtra("report_type");
			// The goods or the evaluation reported.
			keyId = getIntent().getStringExtra("key_id");
		}
		initImageGrid();
		initReasonList();
		binding.submitView.setOnClickListener((v)->{
			submit();
		});
		// The adapter is created above, before this state is set, and loadData's success callback
		// calls notifyDataSetChanged on it.
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}


	private void initReasonList(){
		adapter = new ReportReasonAdapter(reasons);
		binding.reasonRecyclerView.setLayoutManager(new LinearLayoutManager(getPageContext()){
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
		binding.reasonRecyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener((adapter1,view,position)->{
			// Ignores taps that arrive before any reasons have loaded.
			if (reasons.isEmpty()){
				return;
			}
			reasonId = reasons.get(position).getReportClassID();
			// Keeps exactly one reason selected and skips null entries. Tapping position 2 of four
			// items leaves the flags false, false, true, false.
			for (int i = 0; i < reasons.size(); i++) {
				GoodsReportReasonListInfo info = reasons.get(i);
				if (info!=null){
					if (i==position){
						info.setSelect(true);
					} else {
						info.setSelect(false);
					}
				}
			}
			adapter.notifyDataSetChanged();
		});
	}


	private void submit() {
		// This check works only because zero is never a valid reason id.
		if (reasonId == 0) {
			DialogUtils.getInstance().showToast(getPageContext(), "请选择举报原因");
			return;
		}
		String reportReason = binding.descriptionEditText.getText().toString().trim();
		if (TextUtils.isEmpty(reportReason)) {
			DialogUtils.getInstance().showToast(getPageContext(), "请输入描述内容");
			return;
		}
		// With no images the report goes straight out with an empty image JSON string, without an
		// upload step.
		List<GalleryUploadImageInfo> list = binding.uploadImageView.getChooseImageList();
		if (list == null || list.isEmpty()) {
			submitReport(reportReason, "");
		} else {
			DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
			// The progress dialog stays up during the upload and is dismissed when the response
			// arrives.
			addRequestCall("uploadfile",ApiRequests.uploadImages("4", binding.uploadImageView.getChooseImageList(), (tag, response) -> {
				DialogUtils.getInstance().dismissProgressDialog();
				if (response.code == 100) {
					List<UploadFileReturnInfo> imageList = (List<UploadFileReturnInfo>) response.object;
					List<GalleryParamsInfo> params = new ArrayList<>();
					for (int i = 0; i < imageList.size(); i++) {
						UploadFileReturnInfo imageInfo = imageList.get(i);
						GalleryParamsInfo p = new GalleryParamsInfo();
						// The single returned URL is used for the big, source and thumbnail fields
						// alike.
						p.setBig_img(imageInfo.getImgUrl());
						p.setSource_img(imageInfo.getImgUrl());
						p.setThumb_img(imageInfo.getImgUrl());
						params.add(p);
					}
					// Two uploaded images give a JSON array of two objects, each carrying its own
					// URL in all three fields.
					submitReport(reportReason, new Gson().toJson(params));
				} else {
					DialogUtils.getInstance().showToast(getPageContext(), response.msg);
				}
			},(tag, error) -> {
				ErrorHandler.handleError(getPageContext(), tag);
			}));

		}
	}

	/**
	 * img_json is either an empty string or the Gson array built in submit.
	 */
	private void submitReport(String reportReason, String img_json) {
		DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
		// The reason id is sent as a string built by concatenation, so 5 becomes "5".
		addRequestCall("report_info",ShopApi.addReportRecord(UserUtils.getUserToken(), keyId, reportType, "" + reasonId, reportReason,
				img_json, (tag, response) -> {
					DialogUtils.getInstance().dismissProgressDialog();
					// The server's message is shown whatever the code. Only code 100 closes the
					// activity, so on failure the form stays for another try.
					DialogUtils.getInstance().showToast(getPageContext(), response.msg);
					if (response.code == 100) {
						finish();
					}
				}, (tag, error) -> {
					ErrorHandler.handleError(getPageContext(), tag);
				}));
	}
}
