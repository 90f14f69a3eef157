/*
 * Recovers a lost password in two steps: it requests an SMS verification code for a phone number,
 * then passes the phone and the typed code to ResetPwdActivity, which does the reset. Both buttons
 * are routed through one onClick switch. The confirm step does not check the code with the server.
 * It only checks the phone format and that a code was entered, then passes both values on as the
 * "phone" and "verify" extras.
 */
package com.zenroto.winefoodcloud.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.huahansoft.hhsoftsdkkit.utils.DialogUtils;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.utils.RegexUtils;
import com.zenroto.winefoodcloud.utils.VerifyCodeTimer;
import com.zenroto.winefoodcloud.utils.ClipboardUtils;

import app.api.shop.ApiRequests;
import app.binding.ActivityForgetPwdBinding;
import core.ui.activity.BaseActivity;
import frame.helper.ErrorHandler;

/**
 * 功能描述：忘记密码
 */
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * View binding created in onCreate. Every handler reads its input fields through it, so it
     * must exist before setListeners runs.
     */
    private ActivityForgetPwdBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().getTitleTextView().setText("忘记密码");
        binding = ActivityForgetPwdBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        setListeners();
    }

    private void setListeners() {
        binding.tvGetVerify.setOnClickListener(this);
        binding.tvConfig.setOnClickListener(this);
    }

    /**
     * Checks the phone locally, then requests a code with "2" as the second argument
     * (LoginActivity sends "1" to the same call). The server message is toasted whatever the
     * result. Only code 100 starts the countdown on the get-code button, with 120 as its length.
     */
    private void sendVerifyCode() {
        String phone = binding.etPhone.getText().toString().trim();
        if (!RegexUtils.isMobileNumber(phone)) {
            DialogUtils.getInstance().showToast(getPageContext(), R.string.telephone_wrong_hint);
            return;
        }
        DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        // The call is registered with the base activity under this tag; LoginActivity uses the
        // same tag for its code request.
        addRequestCall("getverifycodebytel",
                ApiRequests.getVerifyCode(phone, "2", (call, response) -> {
                    DialogUtils.getInstance().dismissProgressDialog();
                    DialogUtils.getInstance().showToast(getPageContext(), response.msg);
                    if (response.code == 100) {
                        VerifyCodeTimer.getInstance().startCountDown(binding.tvGetVerify, 120, getPageContext());
                    }
                }, (call, throwable) -> {
                    ErrorHandler.handleError(getPageContext(), call);
                }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_verify:
                sendVerifyCode();
                break;
            case R.id.tv_config:
                String phone = binding.etPhone.getText().toString().trim();
                if (!RegexUtils.isMobileNumber(phone)) {
                    DialogUtils.getInstance().showToast(getPageContext(), R.string.telephone_wrong_hint);
                    return;
                }
                String verify = binding.etVerify.getText().toString().trim();
                if (TextUtils.isEmpty(verify)) {
                    DialogUtils.getInstance().showToast(getPageContext(), R.string.input_verify_hint);
                    return;
                }
                // These keys must match the extras ResetPwdActivity reads in its onCreate.
                Bundle bundle = new Bundle();
                bundle.putString("verify", verify);
                bundle.putString("phone", phone);
                startActivityWithBundle(bundle, ResetPwdActivity.class);
                // Finishing takes this screen off the back stack, so leaving the reset screen
                // returns to whichever page opened this one.
                finish();
                break;
        }

    }

    /**
     * Starts cls with the given extras, unless ClipboardUtils.isFastClick reports a rapid repeat
     * click, in which case nothing starts.
     */
    private void startActivityWithBundle(Bundle bundle, Class<?> cls) {
        if (ClipboardUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(getPageContext(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
