/*
 * Changes the login password using three password fields, each with an eye toggle, and a commit
 * button. submitPassword checks the trimmed fields locally and sends the old and new password with
 * the user token. On server code 100 it signs the user out and returns to the login screen.
 */
package com.zenroto.winefoodcloud.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.huahansoft.hhsoftsdkkit.utils.DialogUtils;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.activity.login.LoginActivity;
import com.zenroto.winefoodcloud.utils.LoginManager;
import com.zenroto.winefoodcloud.utils.UserUtils;

import core.ui.activity.BaseActivity;
import app.binding.UpdatePwdBinding;
import app.api.shop.ApiRequests;
import frame.helper.ErrorHandler;

/**
 * 修改密码页面
 */
public class UpdatePwdActivity extends BaseActivity implements View.OnClickListener {

	private UpdatePwdBinding binding;

	@Override
	protected boolean showTitleBar() {
		return true;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopViewManager().getTitleTextView().setText("修改密码");
		binding = UpdatePwdBinding.inflate(getLayoutInflater());
		getContainerView().addView(binding.getRoot());
		bindListeners();
	}

	private void submitPassword() {
		// Inputs are trimmed, so leading or trailing spaces are neither sent nor compared.
		String oldPwd = binding.etOld.getText().toString().trim();
		String newPwd = binding.etNew.getText().toString().trim();
		String newPwdAgain = binding.etNewAgain.getText().toString().trim();
		if (TextUtils.isEmpty(oldPwd)) {
			DialogUtils.getInstance().showToast(getPageContext(), "请输入旧密码");
			return;
		}
		if (TextUtils.isEmpty(newPwd)) {
			DialogUtils.getInstance().showToast(getPageContext(), "请输入新密码");
			return;
		}
		// Only emptiness and equality are checked. An empty confirmation fails here because the
		// new password is already known to be non-empty.
		if (!newPwd.equals(newPwdAgain)) {
			DialogUtils.getInstance().showToast(getPageContext(), "两次密码不一致");
			return;
		}
		DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
		addRequestCall("setupdateuserloginpwd",
				ApiRequests.editPassword(UserUtils.getUserToken(), oldPwd, newPwd, (call, response) -> {
					DialogUtils.getInstance().dismissProgressDialog();
					DialogUtils.getInstance().showToast(getPageContext(), response.msg);
					if (response.code == 100) {
						logoutToLogin();
					}
				}, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
	}

	/**
	 * 点击显示隐藏密码
	 */
	private void togglePasswordVisibility(EditText editText, ImageView img) {
		// 判断状态
		if (editText.getTransformationMethod() == PasswordTransformationMethod
				.getInstance()) {// 隐藏状态 切换到可见状态
			editText.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
			img.setBackgroundResource(R.mipmap.icon_eye_open);
		} else {// 可见状态 切换到隐藏状态
			editText.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
			img.setBackgroundResource(R.mipmap.icon_eye_hide);
		}
		// The cursor is put at the end of the text after the switch: "abc" places it at 3, empty
		// text at 0.
		String pass = editText.getText().toString();
		editText.setSelection(TextUtils.isEmpty(pass) ? 0 : pass.length());
	}

	private void bindListeners() {
		binding.rlEyeOld.setOnClickListener(this);
		binding.rlEyeNew.setOnClickListener(this);
		binding.rlEyeNewAgain.setOnClickListener(this);
		binding.tvCommit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_eye_old:
				togglePasswordVisibility(binding.etOld, binding.ivEyeOld);
				break;
			case R.id.rl_eye_new:
				togglePasswordVisibility(binding.etNew, binding.ivEyeNew);
				break;
			case R.id.rl_eye_new_again:
				togglePasswordVisibility(binding.etNewAgain, binding.ivEyeNewAgain);
				break;
			case R.id.tv_commit:
				submitPassword();
				break;
		}
	}

	/**
	 * Clears local login data and starts login in a new task with all earlier activities removed,
	 * so back cannot return here.
	 */
	private void logoutToLogin() {
		UserUtils.logoutWithCallback(getPageContext(), null, null);
		LoginManager.getInstance().clearLoginInfo();
		Intent intent = new Intent(getPageContext(), LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}
}
