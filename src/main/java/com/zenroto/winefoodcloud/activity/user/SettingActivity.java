/*
 * Settings screen. onCreate fills in the version label and registers this activity as the click
 * listener for every entry, and onClick dispatches on the view id. Most entries open another
 * activity. The agreements open WebViewHelperActivity with a title, type "2" and an explain id.
 * Log out first asks for confirmation in a popup, then clears the session, posts LoginOutEvent and
 * restarts at LoginActivity on a fresh task.
 */
package com.zenroto.winefoodcloud.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.huahansoft.hhsoftsdkkit.utils.HHSoftAppUtils;
import com.huahansoft.modules.version.VersionManager;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.activity.AddressActivity;
import com.zenroto.winefoodcloud.activity.login.LoginActivity;
import com.zenroto.winefoodcloud.base.WebViewHelperActivity;
import com.zenroto.winefoodcloud.utils.CacheCleaner;
import com.zenroto.winefoodcloud.utils.LoginManager;
import com.zenroto.winefoodcloud.utils.UserUtils;
import com.zenroto.winefoodcloud.view.pop.PopupHelper;

import app.binding.SettingBinding;
import app.cart.model.LoginOutEvent;
import core.ui.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置: account entries, agreements, cache, version check and log out.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private SettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().getTitleTextView().setText("设置");
        binding = SettingBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        // Shows the installed version name with a leading "V".
        binding.versionText.setText("V" + HHSoftAppUtils.getVersionName(getPageContext()));
        // The "new version" mark starts hidden.
        binding.versionNewText.setVisibility(View.GONE);
        binding.addressText.setOnClickListener(this);
        binding.updatePwdText.setOnClickListener(this);
        binding.updatePhoneText.setOnClickListener(this);
        binding.unregisterText.setOnClickListener(this);
        binding.aboutUsText.setOnClickListener(this);
        binding.userAgreementText.setOnClickListener(this);
        binding.privateAgreementText.setOnClickListener(this);
        binding.checkUpdateLayout.setOnClickListener(this);
        binding.clearCacheText.setOnClickListener(this);
        binding.loginOutText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_address) {
            open(AddressActivity.class);
        } else if (id == R.id.tv_update_pwd) {
            open(UpdatePwdActivity.class);
        } else if (id == R.id.tv_update_phone) {
            open(UpdatePhoneActivity.class);
        } else if (id == R.id.tv_unregister) {
            open(UnRegisterActivity.class);
        } else if (id == R.id.tv_about_us) {
            open(AboutUsActivity.class);
        } else if (id == R.id.tv_user_agreement) {
            // The user agreement uses explain id "1" and the privacy policy uses "2". Both go to
            // the same web page with type "2".
            openAgreement("用户协议", "1");
        } else if (id == R.id.tv_private_agreement) {
            openAgreement("隐私政策", "2");
        } else if (id == R.id.rl_check_update) {
            VersionManager.getInstance().checkVersion(getPageContext(), this, true);
        } else if (id == R.id.tv_clear_cache) {
            CacheCleaner.getInstance().clearCache(getCacheDir().getAbsolutePath(), binding.clearCacheText,
                    getPageContext(), false);
        } else if (id == R.id.tv_login_out) {
            // The popup has an empty title. Cancel does nothing, and only confirm runs logout.
            PopupHelper.getInstance().showDoubleBtnPop(getPageContext(), "", "确定退出登录吗？",
                    new PopupHelper.ConfirmCallback() {
                        @Override
                        public void onConfirm(String content) {
                            logout();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
    }

    private void open(Class<?> cls) {
        startActivity(new Intent(getPageContext(), cls));
    }

    /**
     * All three extras are strings, including "type" and "explainId".
     */
    private void openAgreement(String title, String explainId) {
        Intent intent = new Intent(getPageContext(), WebViewHelperActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", "2");
        intent.putExtra("explainId", explainId);
        startActivity(intent);
    }

    /**
     * Order matters. The session is cleared and LoginOutEvent is posted before the login screen
     * starts, so subscribers reset while this activity still exists.
     */
    private void logout() {
        // Called with both callbacks null, so nothing here waits for it to finish.
        UserUtils.logoutWithCallback(getPageContext(), null, null);
        LoginManager.getInstance().clearLoginInfo();
        EventBus.getDefault().post(new LoginOutEvent());
        Intent intent = new Intent(getPageContext(), LoginActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity of the current task, so Back from the
        // login screen cannot return to signed-in pages.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
