/*
 * Shows and edits the user's avatar and nickname. Tapping the avatar opens the picture selector,
 * and request code 188 is handled as that selection. The first picked image is cropped into
 * tempImagePath, and the crop result (1002) is uploaded, after which the returned URL is saved
 * through updateUserInfo. Tapping the nickname row opens an edit popup whose text goes through the
 * same update call. The locally stored profile changes only after the server answers code 100.
 */
package com.zenroto.winefoodcloud.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.huahansoft.hhsoftsdkkit.picture.PictureSelector;
import com.huahansoft.hhsoftsdkkit.picture.config.PictureMimeType;
import com.huahansoft.hhsoftsdkkit.picture.entity.LocalMedia;
import com.huahansoft.hhsoftsdkkit.utils.ImageLoader;
import com.huahansoft.hhsoftsdkkit.utils.DialogUtils;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.UploadFileReturnInfo;
import com.zenroto.winefoodcloud.utils.ImageUtils;
import com.zenroto.winefoodcloud.utils.UserUtils;
import com.zenroto.winefoodcloud.view.pop.PopupHelper;

import core.ui.activity.BaseActivity;
import app.binding.UserInfoBinding;
import app.api.shop.ApiRequests;
import frame.helper.ErrorHandler;

import java.util.List;

/**
 * 个人资料页面
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

	private UserInfoBinding binding;
	/**
	 * Crop output path, written in the 188 case and uploaded in the 1002 case.
	 */
	private String tempImagePath;

	@Override
	protected boolean showTitleBar() {
		return true;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopViewManager().getTitleTextView().setText("个人资料");
		binding = UserInfoBinding.inflate(getLayoutInflater());
		getContainerView().addView(binding.getRoot());
		binding.tvNickname.setText(UserUtils.getNickName());
		ImageLoader.loadImage(getPageContext(), R.mipmap.icon_normal_header,
				UserUtils.getHeadImg(), binding.ivHeader);
		bindListeners();
	}

	/**
	 * Sends both avatar and nickname on every call. Type 1 marks an avatar change and anything
	 * else a nickname change; after code 100 only the changed value is stored locally.
	 */
	private void updateUserInfo(String newHead, String newName, int type) {
		DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
		addRequestCall("edituserheadimg",
				ApiRequests.editHeadImage(UserUtils.getUserToken(), newHead, newName, (call, response) -> {
					DialogUtils.getInstance().dismissProgressDialog();
					DialogUtils.getInstance().showToast(getPageContext(), response.msg);
					if (response.code == 100) {
						if (type == 1) {
							UserUtils.setHeadImg(newHead);
						} else {
							UserUtils.setNickName(newName);
							binding.tvNickname.setText(newName);
						}
					}
				}, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) return;
		switch (requestCode) {
			case 188:
				if (data == null) return;
				List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
				if (selectList != null && selectList.size() > 0) {
					// Only the first selected item is used. It is cropped with a 1:1 aspect, and
					// the crop returns with request code 1002.
					tempImagePath = ImageUtils.createCropImagePath();
					ImageUtils.cropImage(this, selectList.get(0).getPath(),
							tempImagePath, 1, 1, 300, 1002);
				}
				break;
			case 1002:
				// The header shows the uploaded URL right away, before updateUserInfo has the
				// server store it.
				addRequestCall("uploadfile",
						ApiRequests.uploadFile("1", tempImagePath, (call, response) -> {
							if (response.code == 100) {
								List<UploadFileReturnInfo> uploadResultList = (List<UploadFileReturnInfo>) response.object;
								if (uploadResultList != null && !uploadResultList.isEmpty()) {
									String imgUrl = uploadResultList.get(0).getImgUrl();
									ImageLoader.loadImage(getPageContext(), 0, imgUrl, binding.ivHeader);
									updateUserInfo(imgUrl, UserUtils.getNickName(), 1);
								}
							}
						}, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
				break;
		}
	}

	private void bindListeners() {
		//头像
		binding.ivHeader.setOnClickListener(this);
		//昵称
		binding.llNickname.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_header:
				ImageUtils.openPictureSelector(getPageContext(),
						PictureMimeType.ofImage(), 1, false);
				break;
			case R.id.ll_nickname:
				PopupHelper.getInstance().showEditPop(getPageContext(),
						"请输入昵称", UserUtils.getNickName(), text -> updateUserInfo(UserUtils.getHeadImg(), text, 2));
				break;
		}
	}
}
