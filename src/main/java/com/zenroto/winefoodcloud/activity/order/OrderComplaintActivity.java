/*
 * Complaint form for an order. It validates description, name, phone and an agreement toggle. If
 * images were picked it uploads them first and submits the complaint with their URLs as JSON;
 * otherwise it submits at once with an empty image string. Picking goes through
 * GalleryUploadImageView: the add tile opens the picture selector with request code 100.
 * onActivityResult compresses the chosen files and adds them back to the view. Store and order ids
 * come from the intent in onCreate and are sent with the complaint.
 */
package com.zenroto.winefoodcloud.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.huahansoft.hhsoftsdkkit.picture.PictureSelector;
import com.huahansoft.hhsoftsdkkit.picture.config.PictureMimeType;
import com.huahansoft.hhsoftsdkkit.picture.entity.LocalMedia;
import com.huahansoft.hhsoftsdkkit.utils.DensityUtils;
import com.huahansoft.hhsoftsdkkit.utils.DialogUtils;
import com.huahansoft.hhsoftsdkkit.utils.ImageLoader;
import com.huahansoft.hhsoftsdkkit.utils.ScreenUtils;
import com.huahansoft.view.image.GalleryUploadImageInfo;
import com.huahansoft.view.image.GalleryUploadImageView;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.GalleryParamsInfo;
import com.zenroto.winefoodcloud.model.UploadFileReturnInfo;
import com.zenroto.winefoodcloud.utils.ImageUtils;
import com.zenroto.winefoodcloud.utils.RegexUtils;
import com.zenroto.winefoodcloud.utils.UserUtils;

import core.ui.activity.BaseActivity;
import frame.helper.ErrorHandler;
import app.api.shop.ApiRequests;
import app.api.shop.OrderApi;
import app.binding.OrderComplaintBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单投诉页面
 *
 */
public class OrderComplaintActivity extends BaseActivity implements View.OnClickListener {

	private OrderComplaintBinding binding;
	private String orderId, storeId;
	/**
	 * 0 or 1, flipped by each tap on the agree text. It starts at 0, so the user must tap once
	 * before submitting.
	 */
	private int agreed;

	/**
	 * images is an empty string when nothing was picked, otherwise a JSON array. Success only
	 * finishes the page, with no result set and no event posted.
	 */
	private void submitComplaint(String remark, String name, String phone, String images) {
		DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
		addRequestCall("addordercomplaintinfo", OrderApi.addOrderComplaint(UserUtils.getUserToken(),
				orderId, storeId, remark, name, phone, images,
				(call, response) -> {
					DialogUtils.getInstance().dismissProgressDialog();
					DialogUtils.getInstance().showToast(getPageContext(), response.msg);
					if (response.code == 100) {
						finish();
					}
				}, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
	}

	private void initListeners() {
		binding.agreeText.setOnClickListener(this);
		binding.commitText.setOnClickListener(this);
	}

	private void checkAndSubmit() {
		String remark = binding.descEdit.getText().toString().trim();
		if (TextUtils.isEmpty(remark)) {
			DialogUtils.getInstance().showToast(getPageContext(), "请输入内容描述");
			return;
		}
		String name = binding.nameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			DialogUtils.getInstance().showToast(getPageContext(), "请输入投诉人姓名");
			return;
		}
		String mobile = binding.phoneEdit.getText().toString().trim();
		if (!RegexUtils.isMobileNumber(mobile)) {
			DialogUtils.getInstance().showToast(getPageContext(), "请输入正确的手机号");
			return;
		}
		// Agreement is checked after all text fields and before any upload starts.
		if (agreed == 0) {
			DialogUtils.getInstance().showToast(getPageContext(), "请同意投诉内容均为真实信息保证");
			return;
		}
		List<GalleryUploadImageInfo> list =
				binding.imageUpload.getChooseImageList();
		if (null == list || list.isEmpty()) {
			submitComplaint(remark, name, mobile, "");
			return;
		}
		DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
		addRequestCall("uploadfile", ApiRequests.uploadImages("4",
				binding.imageUpload.getChooseImageList(),
				(call, response) -> {
					// The upload dialog is dismissed here; submitComplaint then opens its own.
					DialogUtils.getInstance().dismissProgressDialog();
					if (response.code == 100) {
						@SuppressWarnings("unchecked")
						List<UploadFileReturnInfo> infoList =
								(List<UploadFileReturnInfo>) response.object;
						// Each upload result becomes one entry carrying the same URL as big,
						// source and thumb image. Two uploaded files give a JSON array of two
						// objects.
						List<GalleryParamsInfo> params = new ArrayList<>();
						for (int i = 0; i < infoList.size(); i++) {
							UploadFileReturnInfo fileReturnInfo = infoList.get(i);
							GalleryParamsInfo paramsInfo = new GalleryParamsInfo();
							paramsInfo.setBig_img(fileReturnInfo.getImgUrl());
							paramsInfo.setSource_img(fileReturnInfo.getImgUrl());
							paramsInfo.setThumb_img(fileReturnInfo.getImgUrl());
							params.add(paramsInfo);
						}
						Gson gson = new Gson();
						String images = gson.toJson(params);
						submitComplaint(remark, name, mobile, images);
					} else {
						DialogUtils.getInstance().showToast(getPageContext(), response.msg);
					}
				}, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
	}

	public void initImagePicker() {
		GalleryUploadImageView.GalleryConfig config = new GalleryUploadImageView
				.GalleryConfig(getPageContext());
		// With 6 images max and 3 columns, the grid spans screen width minus 60dp. On a 1080px
		// screen at density 3 that is 1080 - 180 = 900px.
		config.setMaxCount(6);//最多数量
		config.setColumnCount(3);//设置布局显示数量
		config.setSpacing(DensityUtils.dip2px(getPageContext(), 10));//左右边距
		config.setTotalWidth(ScreenUtils.getScreenWidth(getPageContext()) - DensityUtils.dip2px(getPageContext(), 60));
		config.setListener(new GalleryUploadImageView.GalleryListener() {
			@Override
			public void loadImage(String cameraPath, ImageView imageView) {

			}

			@Override
			public void onAddClick(int selectPosition) {
				// Request code 100 here must match the check in onActivityResult.
				ImageUtils.openPictureSelectorForResult(getPageContext(),
						PictureMimeType.ofImage(), selectPosition, false, 100);
			}

			@Override
			public void onImageClick(int currentPosition, List<GalleryUploadImageInfo> galleryUploadImageInfos) {
				// Each image's big image is set to its thumbnail before browsing, so the browser
				// shows the thumbnail paths. The cast requires the view to hand over an ArrayList.
				for (int i = 0; i < galleryUploadImageInfos.size(); i++) {
					GalleryUploadImageInfo imageInfo = galleryUploadImageInfos.get(i);
					imageInfo.setBigImage(imageInfo.thumbImage());
				}
				ImageUtils.openPictureBrowser(getPageContext(), currentPosition, (ArrayList<GalleryUploadImageInfo>) galleryUploadImageInfos);
			}

			@Override
			public void onImageDelete(int position, String url) {

			}
		});
		binding.imageUpload.init(config);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Null data returns early, whatever the request code.
		if (null == data) {
			return;
		}
		if (resultCode == RESULT_OK && requestCode == 100) {
			List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
			if (null == selectList || selectList.isEmpty()) {
				return;
			}
			List<String> stringList = new ArrayList<>();
			for (int i = 0; i < selectList.size(); i++) {
				stringList.add(selectList.get(i).getPath());
			}
			// Compression runs with a callback, and the compressed results, not the original
			// paths, are added to the upload view.
			ImageLoader.compressImages(getPageContext(), stringList, "", resultList ->
					binding.imageUpload.addImages(resultList));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_agree:
				// Flips 0 to 1 and back, and moves the select icon on the left of the text to
				// match.
				agreed = agreed == 0 ? 1 : 0;
				binding.agreeText.setCompoundDrawablesWithIntrinsicBounds(
						agreed == 1 ? R.mipmap.icon_circle_select : R.mipmap.icon_circle_unselect,
						0, 0, 0);
				break;
			case R.id.tv_commit:
				checkAndSubmit();
				break;
		}
	}

	@Override
	protected boolean showTitleBar() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopViewManager().getTitleTextView().setText(R.string.order_complaint);
		binding = OrderComplaintBinding.inflate(getLayoutInflater());
		getContainerView().addView(binding.getRoot());
		if (null != getIntent()) {
			String storeName = getIntent().getStringExtra("store_name");
			String orderNo = getIntent().getStringExtra("order_no");
			storeId = getIntent().getStringExtra("store_id");
			orderId = getIntent().getStringExtra("order_id");
			binding.storeNameText.setText(storeName);
			binding.orderNoText.setText(orderNo);
		}
		initImagePicker();
		initListeners();
	}
}
