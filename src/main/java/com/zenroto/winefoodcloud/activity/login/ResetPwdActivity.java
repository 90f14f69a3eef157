/*
 * Last step of password recovery. It reads the phone and verification code passed in by
 * ForgetPwdActivity, asks for the new password twice and sends all three to resetLoginPwd. The
 * server message is always toasted, and the screen closes only when the response code is 100.
 */
package com.zenroto.winefoodcloud.activity.login;

import android.os.Bundle;
import android.text.TextUtils;

import com.huahansoft.hhsoftsdkkit.utils.DialogUtils;
import com.zenroto.winefoodcloud.R;

import app.api.shop.ApiRequests;
import app.binding.ActivityResetPwdBinding;
import core.ui.activity.BaseActivity;
import frame.helper.ErrorHandler;

/**
 * 功能描述：重置密码页面
 */
public class ResetPwdActivity extends BaseActivity{

    private ActivityResetPwdBinding binding;
    /**
     * Both are filled from the launching intent's "verify" and "phone" extras. They stay null if
     * those extras are absent and are sent to the server unchanged.
     */
    private String verifyCode, phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().getTitleTextView().setText("重置密码");
        binding = ActivityResetPwdBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        if (getIntent() != null) {
            verifyCode = getIntent().getStringExtra("verify");
            phone = getIntent().getStringExtra("phone");
        }

        binding.tvConfirm.setOnClickListener(v -> {
            String newPwd = binding.etNewPwd.getText().toString().trim();
            String confirmPwd = binding.etConfirmPwd.getText().toString().trim();
            // An empty new password is rejected first. The confirmation must then match exactly
            // after trimming: "abc " and "abc" both trim to "abc" and pass.
            if (TextUtils.isEmpty(newPwd)) {
                DialogUtils.getInstance().showToast(getPageContext(), R.string.password_hint);
                return;
            }
            if (!newPwd.equals(confirmPwd)) {
                DialogUtils.getInstance().showToast(getPageContext(), R.string.two_pwd_not_same);
                return;
            }
            resetPassword(newPwd);
        });
    }

    /**
     * Registers the request with the base activity under the same tag the code-sending screens
     * use.
     */
    private void resetPassword(String password) {
        DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCall("getverifycodebytel",
                ApiRequests.resetLoginPwd(phone, verifyCode, password, (call, response) -> {
                    DialogUtils.getInstance().dismissProgressDialog();
                    DialogUtils.getInstance().showToast(getPageContext(), response.msg);
                    if (response.code == 100) {
                        finish();
                    }
                }, (call, throwable) -> {
                    ErrorHandler.handleError(getPageContext(), call);
                }));
    }


}
