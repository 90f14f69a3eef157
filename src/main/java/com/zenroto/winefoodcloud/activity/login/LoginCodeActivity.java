/*
 * Password login screen, opened from LoginActivity. The user enters a phone number and password,
 * ticks the agreement box and submits to the same login request, with the password as the third
 * argument and "2" as the fourth. On code 100 it stores the LoginInfo through LoginManager, opens
 * MainActivity and finishes. From here the user can open ForgetPwdActivity, go back to code login
 * by finishing, or read the agreements in WebViewHelperActivity.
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
import com.zenroto.winefoodcloud.utils.ClipboardUtils;
import com.zenroto.winefoodcloud.utils.LoginManager;
import com.zenroto.winefoodcloud.utils.UserUtils;

import app.api.shop.ApiRequests;
import app.binding.ActivityLoginCodeBinding;
import core.ui.activity.BaseActivity;
import frame.helper.ErrorHandler;

/**
 * 功能描述：密码登录页面
 */
public class LoginCodeActivity extends BaseActivity implements View.OnClickListener {

    private ActivityLoginCodeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the shared top bar so the inflated layout supplies its own header and close icon.
        getTopViewManager().getTopView().removeAllViews();
        binding = ActivityLoginCodeBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        setListeners();
    }

    private void setListeners() {
        binding.ivClose.setOnClickListener(this);
        binding.tvForget.setOnClickListener(this);
        binding.tvVerifyLogin.setOnClickListener(this);
        binding.tvLoginSure.setOnClickListener(this);
        binding.tvUserAgreement.setOnClickListener(this);
        binding.tvPrivateAgreement.setOnClickListener(this);
        binding.cbSelect.setOnClickListener(this);
        binding.llAgreement.setOnClickListener(this);
    }

    /**
     * The checks run in order: phone format, a non-empty password, then the agreement box. Each
     * failure shows a toast and returns before the progress dialog appears. The code argument is
     * left empty and the password goes third, the reverse of LoginActivity.login.
     */
    private void login() {
        String phone = binding.etPhone.getText().toString().trim();
        String password = binding.etPassword.getText().toString().trim();
        if (!RegexUtils.isMobileNumber(phone)) {
            DialogUtils.getInstance().showToast(getPageContext(), R.string.telephone_wrong_hint);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            DialogUtils.getInstance().showToast(getPageContext(), R.string.password_hint);
            return;
        }
        if (!binding.cbSelect.isChecked()) {
            DialogUtils.getInstance().showToast(getPageContext(), R.string.agree_agreement_first);
            return;
        }
        DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCall("serviceuserlogin",
                ApiRequests.login(phone, "", password, "2",
                        UserUtils.getDeviceId(getPageContext()), (call, response) -> {
                            // The progress dialog is dismissed first, so it is gone whether login
                            // succeeds or the server message is shown.
                            DialogUtils.getInstance().dismissProgressDialog();
                            if (response.code == 100) {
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
            case R.id.tv_forget:
                // ForgetPwdActivity finishes itself as it hands off to ResetPwdActivity. Once the
                // reset screen closes, the user is back on this screen.
                startActivityWithBundle(new Bundle(), ForgetPwdActivity.class);
                break;
            case R.id.tv_verify_login:
                // LoginActivity stays under this screen when it opens it, so finishing here
                // returns to code login without creating a second copy.
                finish();
                break;
            case R.id.tv_user_agreement:
                // Same extras as in LoginActivity: explainId "1" opens the user agreement, and "2"
                // below opens the privacy policy.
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
            case R.id.ll_agreement:
                // A tap on the agreement row flips the checkbox, so the whole row works as a
                // toggle.
                binding.cbSelect.setChecked(!binding.cbSelect.isChecked());
                break;
            case R.id.tv_login_sure:
                login();
                break;
        }
    }

    /**
     * Starts cls with the extras, unless ClipboardUtils.isFastClick reports a rapid repeat click.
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
