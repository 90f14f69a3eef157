/*
 * Collects a feedback report and posts it to the server; the report holds a type chosen by radio
 * button, a required description, an optional contact and up to six images. A submit either goes
 * straight to addFeedbackInfo with an empty JSON array or first uploads the chosen images and then
 * passes their returned URLs as JSON to addFeedbackInfo. The feedbackType field is the state
 * shared between the radio-group listener and the request. The page finishes only when the server
 * answers code 100. Images reach the gallery through the picture selector's result, handled in
 * onActivityResult.
 */
package com.zenroto.winefoodcloud.activity.user;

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
import com.huahansoft.hhsoftsdkkit.utils.ScreenUtils;
import com.huahansoft.hhsoftsdkkit.utils.DialogUtils;
import com.huahansoft.view.image.GalleryUploadImageInfo;
import com.huahansoft.view.image.GalleryUploadImageView;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.SuggestImgInfo;
import com.zenroto.winefoodcloud.model.UploadFileReturnInfo;
import com.zenroto.winefoodcloud.utils.ImageUtils;
import com.zenroto.winefoodcloud.utils.UserUtils;

import core.ui.activity.BaseActivity;
import app.binding.SuggestBinding;
import frame.helper.ErrorHandler;
import app.api.shop.ApiRequests;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈页面
 */
public class SuggestActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Holds the inflated layout; every view access in this class goes through it.
	 */
	private SuggestBinding binding;
	/**
	 * Type sent with the report, "1" to "4". It defaults to "1", so a submit made without touching
	 * the radio group still carries a type.
	 */
	private String feedbackType = "1";
	@Override
	protected boolean showTitleBar() {
		return true;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopViewManager().getTitleTextView().setText("意见反馈");
		// The binding has to exist before initImageGallery and bindListeners run, because both
		// dereference its views.
		binding = SuggestBinding.inflate(getLayoutInflater());
		getContainerView().addView(binding.getRoot());
		initImageGallery();
		bindListeners();
	}

	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		// Results other than RESULT_OK, such as a cancelled selection, are ignored and leave the
		// gallery unchanged.
		if (resultCode == RESULT_OK) {
			switch (reqCode) {
				// Request code 0 is the one onAddClick passes to the picture selector. The
				// selected paths are added to the gallery.
				case 0:
					List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
					List<String> pathList = new ArrayList<>();
					// Only the path of each selected item is kept, in selection order.
					for (int i = 0; i < selectList.size(); i++) {
						pathList.add(selectList.get(i).getPath());
					}
					binding.guivImages.addImages(pathList);
					break;
			}
		}
	}

	/**
	 * Validates the input, then sends the feedback in one or two requests. The description is
	 * trimmed and required; the contact is trimmed but may be empty. With no images chosen, the
	 * report goes out at once with "[]" as its image list. Otherwise the images are uploaded first
	 * and the report is sent from the upload callback.
	 */
	private void submitFeedback() {
		String describe = binding.etDescription.getText().toString().trim();
		if (TextUtils.isEmpty(describe)) {
			DialogUtils.getInstance().showToast(getPageContext(), R.string.detailed_description_question);
			return;
		}
		String contactWay = binding.etContact.getText().toString().trim();
		if(binding.guivImages.getChooseImageList().size() == 0){
			addFeedbackInfo(contactWay,describe,"[]");
			return;
		}
		// This progress dialog covers only the upload. The callback dismisses it before
		// addFeedbackInfo shows its own.
		DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting);
		addRequestCall("uploadFile", ApiRequests.uploadImages("1", binding.guivImages.getChooseImageList(),
				(call, response) -> {
					DialogUtils.getInstance().dismissProgressDialog();
					if (response.code == 100) {
						List<SuggestImgInfo> imgs = new ArrayList<>();
						// Each uploaded file becomes a SuggestImgInfo holding only its URL, so two
						// uploads give a two-element JSON array built by Gson.
						for (UploadFileReturnInfo upload : (List<UploadFileReturnInfo>)response.object){
							SuggestImgInfo suggestImg = new SuggestImgInfo();
							suggestImg.setImgUrl(upload.getImgUrl());
							imgs.add(suggestImg);
						}
						addFeedbackInfo(contactWay,describe,new Gson().toJson(imgs));
					} else {
						DialogUtils.getInstance().showToast(getPageContext(), response.msg);
					}
				},
				(call, error) -> ErrorHandler.handleError(getPageContext(), call)
		));
	}
	/**
	 * Posts the report with the current user token and feedbackType; imgs is already a JSON array
	 * string. The dialog cannot be cancelled, the server message is shown whatever the code, and
	 * the page closes only on code 100.
	 */
	private void addFeedbackInfo(String contactWay,String describe,String imgs){
		DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
		addRequestCall("addfeedbackinfo", ApiRequests.submitFeedback(UserUtils.getUserToken(), feedbackType, describe, contactWay,imgs,
				(call, response) -> {
					DialogUtils.getInstance().dismissProgressDialog();
					DialogUtils.getInstance().showToast(getPageContext(), response.msg);
					if (response.code == 100) {
						finish();
					}
				},
				(call, error) -> ErrorHandler.handleError(getPageContext(), call)));
	}
	public void bindListeners() {
		// Maps each of the four radio buttons to a type string. A checked id that matches none of
		// them leaves feedbackType as it was.
		binding.rgType.setOnCheckedChangeListener((group, checkedId) -> {
			if (binding.rbTypeOne.getId() == checkedId) {
				feedbackType = "1";

			} else if (binding.rbTypeTwo.getId() == checkedId) {
				feedbackType = "2";
			} else if (binding.rbTypeThree.getId() == checkedId) {
				feedbackType = "3";
			} else if (binding.rbTypeFour.getId() == checkedId) {
				feedbackType = "4";
			}
		});
		binding.tvFeedBackSubmit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_feed_back_submit:
				submitFeedback();
				break;
		}
	}
	/**
	 * Sets up the upload gallery with 10dp spacing and a total width of screen width minus 40dp.
	 * At a density of 3 on a 1080px screen, that width is 1080 − 120 = 960px.
	 */
	public void initImageGallery(){
		GalleryUploadImageView.GalleryConfig galleryConfig = new GalleryUploadImageView.GalleryConfig(getPageContext());
		// At most six images are allowed, and onAddClick receives how many slots are still
		// free.
		galleryConfig.setMaxCount(6);
		galleryConfig.setSpacing(DensityUtils.dip2px(getPageContext(), 10.0f));
		galleryConfig.setTotalWidth(ScreenUtils.getScreenWidth(getPageContext()) - DensityUtils.dip2px(getPageContext(), 40.0f));
		galleryConfig.setListener(new GalleryUploadImageView.GalleryListener() {
			@Override
			public void onImageDelete(int position, String imagePath) {
			}

			@Override
			public void loadImage(String imagePath, ImageView imageView) {
			}

			@Override
			public void onAddClick(int canChooseCount) {
				// The trailing 0 is the request code that onActivityResult switches on, so the two
				// must change together.
				ImageUtils.openPictureSelectorForResult(getPageContext(), PictureMimeType.ofImage(), canChooseCount, false, 0);
			}

			@Override
			public void onImageClick(int position, List<GalleryUploadImageInfo> imageList) {
				// Each item's big image is set to its thumbnail path before the browser opens at
				// the tapped position.
				for (int i = 0; i < imageList.size(); i++) {
					imageList.get(i).setBigImage(imageList.get(i).thumbImage());
				}
				ImageUtils.openPictureBrowser(getPageContext(), position, (ArrayList) imageList);
			}
		});
		binding.guivImages.init(galleryConfig);
	}
}
