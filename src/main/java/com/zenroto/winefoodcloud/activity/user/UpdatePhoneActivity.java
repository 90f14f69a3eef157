/*
 * Changes the account's phone number in two passes of this same activity. Opened without a "type"
 * extra, it shows the current login number read-only and sends a type "4" code to it. On commit in
 * that pass, it restarts itself with type "1" and the entered code. Opened with a type, the field
 * takes a new number and a type "3" code is sent there. That pass submits the new number with both
 * codes, and success logs out and returns to login.
 */
package com.zenroto.winefoodcloud.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.huahansoft.hhsoftsdkkit.utils.DialogUtils;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.activity.login.LoginActivity;
import com.zenroto.winefoodcloud.utils.RegexUtils;
import com.zenroto.winefoodcloud.utils.VerifyCodeTimer;
import com.zenroto.winefoodcloud.utils.ClipboardUtils;
import com.zenroto.winefoodcloud.utils.LoginManager;
import com.zenroto.winefoodcloud.utils.UserUtils;

import core.ui.activity.BaseActivity;
import app.binding.UpdatePhoneBinding;
import app.api.shop.ApiRequests;
import frame.helper.ErrorHandler;

/**
 * 修改手机号页面
 */
public class UpdatePhoneActivity extends BaseActivity implements View.OnClickListener {
	private UpdatePhoneBinding binding;
	/**
	 * changeType and verifyCode come from the intent. An empty changeType means the first pass,
	 * and verifyCode carries the first pass's code into the second.
	 */
	private String changeType, verifyCode, verifyPhone, verifyCodeType = "4";

	@Override
	protected boolean showTitleBar() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopViewManager().getTitleTextView().setText("修改手机号");
		binding = UpdatePhoneBinding.inflate(getLayoutInflater());
		getContainerView().addView(binding.getRoot());
		if (getIntent() != null) {
			changeType = getIntent().getStringExtra("type");
			verifyCode = getIntent().getStringExtra("verify");
		}
		if (!TextUtils.isEmpty(changeType)) {//绑定新手机号
			binding.tvPhoneLabel.setText("新手机");
			// Second pass: the field is cleared for the new number and stays editable.
			binding.etPhone.setText("");
		} else {
			binding.etPhone.setText(UserUtils.getLoginName());
			// First pass: the number is fixed to the logged-in account.
			binding.etPhone.setEnabled(false);
		}
		bindListeners();
	}

	/**
	 * Code type "4" requests a code for the current login number, and "3" requests one for the new
	 * number after a format check. verifyPhone and verifyCodeType are reassigned on every request.
	 */
	private void requestVerifyCode() {
		//如果没有传类型，则获取的是修改原手机号验证码
		if (TextUtils.isEmpty(changeType)) {
			verifyPhone = UserUtils.getLoginName();
			verifyCodeType = "4";
		} else {
			verifyPhone = binding.etPhone.getText().toString().trim();
			if (!RegexUtils.isMobileNumber(verifyPhone)) {
				DialogUtils.getInstance().showToast(getPageContext(), R.string.telephone_wrong_hint);
				return;
			}
			verifyCodeType = "3";
		}
		DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
		addRequestCall("getverifycodebytel",
				ApiRequests.getVerifyCode(verifyPhone, verifyCodeType, (call, response) -> {
					DialogUtils.getInstance().dismissProgressDialog();
					DialogUtils.getInstance().showToast(getPageContext(), response.msg);
					if (response.code == 100) {
						// A 120-second countdown starts on the button only after the server
						// accepts the request.
						VerifyCodeTimer.getInstance().startCountDown(binding.tvGetVerify, 120, getPageContext());
					}
				}, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
	}

	private void bindListeners() {
		binding.tvCommit.setOnClickListener(this);
		binding.tvGetVerify.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_get_verify:
				requestVerifyCode();
				break;
			case R.id.tv_commit:
				// The same button confirms the old number or submits the new one, depending on
				// which pass this is.
				if (TextUtils.isEmpty(changeType)) {
					verifyOldPhone();
				} else {
					submitNewPhone();
				}
				break;
		}
	}

	/**
	 * Checks the new number's format and that a code was entered. It then sends the new number,
	 * the first-pass code from the intent and the new code.
	 */
	private void submitNewPhone() {
		String newPhone = binding.etPhone.getText().toString().trim();
		String newPhoneVerify = binding.etVerifyCode.getText().toString().trim();
		if (!RegexUtils.isMobileNumber(newPhone)) {
			DialogUtils.getInstance().showToast(getPageContext(), R.string.telephone_wrong_hint);
			return;
		}
		if (TextUtils.isEmpty(newPhoneVerify)) {
			DialogUtils.getInstance().showToast(getPageContext(), R.string.verify_code_hint);
			return;
		}
		DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
		addRequestCall("editusertel",
				ApiRequests.editPhone(UserUtils.getUserToken(), newPhone, verifyCode, newPhoneVerify, (call, response) -> {
					DialogUtils.getInstance().dismissProgressDialog();
					DialogUtils.getInstance().showToast(getPageContext(), response.msg);
					if (response.code == 100) {
						logoutToLogin();
					}
				}, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
	}

	private void logoutToLogin() {
		UserUtils.logoutWithCallback(getPageContext(), null, null);
		LoginManager.getInstance().clearLoginInfo();
		Intent intent = new Intent(getPageContext(), LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}

	private void verifyOldPhone() {
		// Here the field holds the login name, so the format check rejects a login name that is
		// not a valid mobile number.
		String oldPhone = binding.etPhone.getText().toString().trim();
		String oldPhoneVerify = binding.etVerifyCode.getText().toString().trim();
		if (!RegexUtils.isMobileNumber(oldPhone)) {
			DialogUtils.getInstance().showToast(getPageContext(), R.string.telephone_wrong_hint);
			return;
		}
		if (TextUtils.isEmpty(oldPhoneVerify)) {
			DialogUtils.getInstance().showToast(getPageContext(), R.string.verify_code_hint);
			return;
		}
		// The old code is only passed forward here; the second pass sends it with the edit
		// request.
		Bundle bundle = new Bundle();
		bundle.putString("type", "1");
		bundle.putString("verify", oldPhoneVerify);
		// This instance is not finished, so it stays on the stack under the new one.
		startActivityGuarded(bundle, UpdatePhoneActivity.class);

	}

	/**
	 * Starts cls with the given extras. If ClipboardUtils.isFastClick() reports a rapid repeat,
	 * the tap is dropped.
	 */
	private void startActivityGuarded(Bundle bundle, Class<?> cls) {
		if (ClipboardUtils.isFastClick())
			return;
		Intent intent = new Intent(getPageContext(), cls);
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
