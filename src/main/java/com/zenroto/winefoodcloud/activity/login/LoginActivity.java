/*
 * Verification-code login screen: the user enters a phone number, requests an SMS code, ticks the
 * agreement checkbox and logs in. A login that returns code 100 stores the returned LoginInfo
 * through LoginManager, opens MainActivity and finishes this screen. It also links to the password
 * login screen, LoginCodeActivity, and opens the user agreement and privacy policy in
 * WebViewHelperActivity. Every click goes through a single onClick switch on the view id.
 */
package com.zenroto.winefoodcloud.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.huahansoft.hhsoftsdkkit.utils.DialogUtils;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.base.MainActivity;
import com.zenroto.winefoodcloud.base.WebViewHelperActivity;
import com.zenroto.winefoodcloud.model.LoginInfo;
import com.zenroto.winefoodcloud.utils.RegexUtils;
import com.zenroto.winefoodcloud.utils.VerifyCodeTimer;
import com.zenroto.winefoodcloud.utils.ClipboardUtils;
import com.zenroto.winefoodcloud.utils.LoginManager;
import com.zenroto.winefoodcloud.utils.UserUtils;

import app.api.shop.ApiRequests;
import app.binding.ActivityLoginBinding;
import core.ui.activity.BaseActivity;
import frame.helper.ErrorHandler;

/**
 * 功能描述：验证码登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the shared top bar so the inflated layout supplies its own header, including the
        // close icon.
        getTopViewManager().getTopView().removeAllViews();
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        setListeners();
    }

    /**
     * Each view registered here needs a matching case in onClick; an id with no listener never
     * reaches that switch.
     */
    private void setListeners() {
        binding.ivClose.setOnClickListener(this);
        binding.tvGetVerify.setOnClickListener(this);
        binding.tvPwdLogin.setOnClickListener(this);
        binding.tvUserAgreement.setOnClickListener(this);
        binding.tvPrivateAgreement.setOnClickListener(this);
        binding.tvLoginSure.setOnClickListener(this);
        binding.cbSelect.setOnClickListener(this);
        binding.llAgreement.setOnClickListener(this);
    }

    /**
     * Same flow as in ForgetPwdActivity, but with "1" as the second argument of getVerifyCode. The
     * server message is toasted on success and failure alike, and only code 100 starts the
     * countdown of 120 on the get-code button.
     */
    private void sendVerifyCode() {
        String phone = binding.etPhone.getText().toString().trim();
        if (!RegexUtils.isMobileNumber(phone)) {
            DialogUtils.getInstance().showToast(getPageContext(), R.string.telephone_wrong_hint);
            return;
        }
        DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCall("getverifycodebytel",
                ApiRequests.getVerifyCode(phone, "1", (call, response) -> {
                    DialogUtils.getInstance().dismissProgressDialog();
                    DialogUtils.getInstance().showToast(getPageContext(), response.msg);
                    if (response.code == 100) {
                        VerifyCodeTimer.getInstance().startCountDown(binding.tvGetVerify, 120, getPageContext());
                    }
                }, (call, throwable) -> {
                    ErrorHandler.handleError(getPageContext(), call);
                }));
    }

    /**
     * The checks run in order: phone format, a non-empty code, then the agreement box. The first
     * failure shows its toast and returns before the progress dialog or any request. The code is
     * read from the etPassword field and sent as the second argument of login, with an empty third
     * argument and "1" as the fourth. LoginCodeActivity fills the third argument instead and
     * passes "2".
     */
    private void login() {
        String phone = binding.etPhone.getText().toString().trim();
        String verifyCode = binding.etPassword.getText().toString().trim();
        if (!RegexUtils.isMobileNumber(phone)) {
            DialogUtils.getInstance().showToast(getPageContext(), R.string.telephone_wrong_hint);
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            DialogUtils.getInstance().showToast(getPageContext(), R.string.input_verify_hint);
            return;
        }
        if (!binding.cbSelect.isChecked()) {
            DialogUtils.getInstance().showToast(getPageContext(), R.string.agree_agreement_first);
            return;
        }
        DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCall("serviceuserlogin",
                ApiRequests.login(phone, verifyCode, "", "1",
                        UserUtils.getDeviceId(getPageContext()), (call, response) -> {
                            DialogUtils.getInstance().dismissProgressDialog();
                            if (response.code == 100) {
                                // The response object is cast to LoginInfo, so it must hold that
                                // type whenever the code is 100.
                                LoginInfo item = (LoginInfo) response.object;
                                LoginManager.getInstance().saveLoginInfo(item);

                                startActivityWithBundle(new Bundle(), MainActivity.class);
                                finish();
                            } else {
                                // Shows a fixed network-error message when the server sends no
                                // message text.
                                DialogUtils.getInstance().showToast(getPageContext(), TextUtils.isEmpty(response.msg) ? "网络异常，请稍后再试" : response.msg);
                            }
                        }, (call, throwable) -> {
                            ErrorHandler.handleError(getPageContext(), call);
                        }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_user_agreement:
                // Both agreement links build the same three extras. They differ only in the title
                // resource and the explainId: "1" for the user agreement and "2" for the privacy
                // policy.
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.privacy_appointment));
                bundle.putString("explainId", "1");
                bundle.putString("type", "2");
                startActivityWithBundle(bundle, WebViewHelperActivity.class);
                break;
            case R.id.tv_private_agreement:
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", getString(R.string.privacy_policy));
                bundle2.putString("explainId", "2");
                bundle2.putString("type", "2");
                startActivityWithBundle(bundle2, WebViewHelperActivity.class);
                break;
            case R.id.cb_select:
                binding.cbSelect.setChecked(binding.cbSelect.isChecked());
                break;
            case R.id.tv_check_agree:
            // A tap on the agreement row flips the checkbox, so the whole row acts as one toggle.
            case R.id.ll_agreement:
                binding.cbSelect.setChecked(!binding.cbSelect.isChecked());
                break;
            case R.id.tv_get_verify:
                sendVerifyCode();
                break;
            case R.id.tv_pwd_login:
                // The password login screen opens on top of this one without finishing it, so
                // LoginCodeActivity can come back here just by finishing itself.
                startActivityWithBundle(new Bundle(), LoginCodeActivity.class);
                break;
            case R.id.tv_login_sure:
                login();
                break;
        }
    }

    private void startActivityWithBundle(Bundle bundle, Class<?> cls) {
        if (ClipboardUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(getPageContext(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
