/*
 * Splash screen that chooses between a privacy-consent dialog, a one-time permission request and a
 * countdown, then may show a start-page ad before opening MainActivity. onCreate reads stored
 * flags and shows a cached or bundled image. The first time the window gains focus, guarded by
 * splashDone, which is kept across recreation, it picks a path. After consent and permissions,
 * startCountdownOrPrivacy runs a 2-second timer whose finish calls fetchSplashAd, which either
 * goes straight to main or shows the ad with a skip button and a 5-second timer. Both flags are
 * saved to preferences as "1".
 */
package com.zenroto.winefoodcloud.base;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.huahansoft.hhsoftsdkkit.utils.ImageLoader;
import com.huahansoft.hhsoftsdkkit.utils.ScreenUtils;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.SplashInfo;

import lib.permission.request.PermissionCallback;
import lib.permission.request.PermissionRequest;
import core.ui.activity.BaseActivity;
import app.storage.PrefHelper;
import app.api.shop.HomeApi;
import app.storage.PrefKeys;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description：(欢迎页)
 */

public class SplashActivity extends BaseActivity {
    /**
     * Made visible only once an ad image is loaded; tapping it cancels whichever timer is running
     * and opens main.
     */
    TextView skipView;

    private Dialog privacyDialog;
    /**
     * Makes the focus-driven start run once; it is saved as "isDo" so recreation does not start it
     * twice.
     */
    private boolean splashDone = false;
    /**
     * Holds either the 2-second pre-ad timer or the ad timer; the skip button and onDestroy cancel
     * it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Used with a 1000 ms tick whose callback does nothing, so only onFinish matters.
     */
    private long delayMillis = 2000;
    private String linkColor = "#455EDD";
    /**
     * "1" once the user has agreed; read from preferences with a default of "0".
     */
    private String privacyAgreed;
    private String permissionRequested;
    private ImageView splashImage;

    private void startCountdownOrPrivacy() {
        // Only "1" counts, so a null or "0" value shows the dialog instead.
        if ("1".equals(privacyAgreed)) {
            countDownTimer = new CountDownTimer(delayMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    fetchSplashAd();
                }
            }.start();
        } else {
            showPrivacyDialog();
        }
    }

    private void requestPermissions() {
        PermissionRequest request = PermissionRequest.with(getPageContext());
        request.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        );
        request.request(new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // Grant and denial go through the same path, so the permission result never blocks
                // the splash; true marks the request as done.
                onPermissionsDone(true);
            }

            @Override
            public void onDenied(List<String> permissions, boolean anyNeverAsk) {
                onPermissionsDone(true);
            }
        });
    }

    private int getSplashResId() {
        // Screens taller than 1920 px use the taller image; for example, 2340 gives splash, and
        // exactly 1920 gives splash_1920.
        if (ScreenUtils.getScreenHeight(getPageContext()) > 1920) {
            return R.drawable.splash;
        }
        return R.drawable.splash_1920;
    }

    private void loadSplashImage() {
        String localPath = null;
        // The map is filled with defaults, passed to PrefHelper.getStrings, then read back for the
        // three values.
        Map<String, String> prefs = new HashMap<>();
        prefs.put("preference_splash_drawable_local_path", "");
        prefs.put(PrefKeys.keyAgreePrivacy, "0"); // 是否同意隐私协议
        prefs.put("is_request_permission", "0"); // 是否已经申请过权限
        PrefHelper.getStrings(getPageContext(), prefs);

        privacyAgreed = prefs.get(PrefKeys.keyAgreePrivacy);
        permissionRequested = prefs.get("is_request_permission");
        localPath = prefs.get("preference_splash_drawable_local_path");
        // A cached image path is loaded with Glide, which falls back to the bundled image on
        // error; with no path, the bundled image is set directly.
        if (!TextUtils.isEmpty(localPath)) {
            try {
                Glide.with(this)
                        .load(localPath)
                        .error(getSplashResId())
                        .into(splashImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            splashImage.setImageResource(getSplashResId());
        }
    }

    private View createContentView() {
        View view = View.inflate(getPageContext(), R.layout.activity_splash, null);
        splashImage = (ImageView) view.findViewById(R.id.hh_img_splash);
        skipView = (TextView) view.findViewById(R.id.tv_jump);
        skipView.setOnClickListener(v -> {
            if (countDownTimer != null) countDownTimer.cancel();
            goToMain();
        });
        return view;
    }

    /**
     * Passing true stores "is_request_permission" as "1", so later launches call this with false
     * instead of requesting again.
     */
    private void onPermissionsDone(boolean firstRequest) {
        afterPermissionGrant();
        startCountdownOrPrivacy();
        if (firstRequest) {
            PrefHelper.saveString(getPageContext(), "is_request_permission", "1");
        }
    }

    /**
     * Finishing keeps the splash out of the back stack.
     */
    final void goToMain() {
        Intent intent = new Intent(getPageContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void afterPermissionGrant() {
    }

    private void openUserAgreement() {
        Intent about = new Intent(getPageContext(), WebViewHelperActivity.class);
        about.putExtra("title", getString(R.string.privacy_appointment));
        // The two document pages differ only in title and explainId.
        about.putExtra("type", "2");
        about.putExtra("explainId", "1");
        startActivity(about);
    }

    private void openPrivacyPolicy() {
        Intent about = new Intent(getPageContext(), WebViewHelperActivity.class);
        about.putExtra("title", getString(R.string.privacy_policy));
        about.putExtra("type", "2");
        about.putExtra("explainId", "2");
        startActivity(about);
    }

    private void showPrivacyDialog() {
        // Built only once and reused; the isShowing check below stops a repeated call from showing
        // it twice.
        if (privacyDialog == null) {
            privacyDialog = new Dialog(getPageContext(), R.style.HuaHanSoft_Dialog_Base);
            View contentView = View.inflate(getPageContext(), R.layout.dialog_privacy_protect, null);
            privacyDialog.setContentView(contentView);
            WindowManager.LayoutParams params = privacyDialog.getWindow().getAttributes();
            // Dialog width is four fifths of the screen; for example, 1080 px gives 864 px.
            params.width = 4 * ScreenUtils.getScreenWidth(getPageContext()) / 5;
            privacyDialog.getWindow().setAttributes(params);
            privacyDialog.setCancelable(false);
            // 点击超链接，一定要将TextView的MovementMethod设置成LinkMovementMethod的实例。
            TextView tvServiceAgreement = (TextView) contentView.findViewById(R.id.tv_dpp_service_agreement);
            TextView tvDisagree = (TextView) contentView.findViewById(R.id.tv_dpp_disagree);
            TextView tvAgree = (TextView) contentView.findViewById(R.id.tv_dpp_agree);
            String string = getString(R.string.privacy_protect_hint);
            SpannableString spanString = new SpannableString(string);
            // The first 《…》 pair, inclusive of both brackets because of the +1, opens the privacy
            // policy; the last pair, set below, opens the user agreement.
            spanString.setSpan(new NoUnderlineClickableSpan() {
                @Override
                public void onClick(View view) {
                    openPrivacyPolicy();
                }
            }, string.indexOf("《"), string.indexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor(linkColor)), string.indexOf("《"), string.indexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new NoUnderlineClickableSpan() {
                @Override
                public void onClick(View view) {
                    openUserAgreement();
                }
            }, string.lastIndexOf("《"), string.lastIndexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor(linkColor)), string.lastIndexOf("《"), string.lastIndexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvServiceAgreement.setText(spanString);
            tvServiceAgreement.setHighlightColor(Color.TRANSPARENT);
            tvServiceAgreement.setMovementMethod(LinkMovementMethod.getInstance());

            // Disagreeing closes the splash without saving anything, so the dialog appears again
            // on the next launch.
            tvDisagree.setOnClickListener(v -> {
                privacyDialog.dismiss();
                finish();
            });
            // Agreeing saves "1" and also updates the field, so the startCountdownOrPrivacy call
            // that follows the permission result starts the timer instead of reopening this
            // dialog.
            tvAgree.setOnClickListener(v -> {
                privacyDialog.dismiss();
                PrefHelper.saveString(getPageContext(), PrefKeys.keyAgreePrivacy, "1");
                privacyAgreed = "1";
                requestPermissions();
            });
        }
        if (!privacyDialog.isShowing()) {
            privacyDialog.show();
        }
    }

    private void fetchSplashAd() {
        // 启动页广告获取
        HomeApi.getStartPageList((call, response) -> {
            // Only code 100 shows an ad; any other code or a network error goes straight to main.
            if (response.code == 100) {
                List<SplashInfo> dataList = (List<SplashInfo>) response.object;
                // An empty list goes straight to the main screen.
                if (dataList.isEmpty()) {
                    goToMain();
                    return;
                }
                String url = dataList.get(0).getImgUrl();
                skipView.setVisibility(View.VISIBLE);
                if (ScreenUtils.getScreenHeight(getPageContext()) > 1920) {
                    ImageLoader.loadImage(getPageContext(), R.drawable.splash, url, splashImage);
                } else {
                    ImageLoader.loadImage(getPageContext(), R.drawable.splash_1920, url, splashImage);
                }
                // A 5-second timer with 1-second ticks runs once the ad is shown.
                countDownTimer = new SplashCountdownTimer(SplashActivity.this,5000, 1000) .start();
            } else {
                goToMain();
            }
        }, (call, error) -> goToMain());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // If the key is missing, the default is true, which suppresses the focus-driven start.
        if (savedInstanceState != null) {
            splashDone = savedInstanceState.getBoolean("isDo", true);
        }
        getTopViewManager().getTopView().removeAllViews();
        getContainerView().addView(createContentView());
        loadSplashImage();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled only when the activity is really finishing.
        if (isFinishing() && countDownTimer != null) {
            countDownTimer.cancel();
        }

        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        splashDone = savedInstanceState.getBoolean("isDo", true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isDo", splashDone);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Acts only on the first focus gain, because splashDone is set before any branch runs.
        if (hasFocus && !splashDone) {
            splashDone = true;
            if ("1".equals(privacyAgreed)) {
                if ("1".equals(permissionRequested)) {
                    onPermissionsDone(false);
                } else {
                    requestPermissions();
                }
            } else {
                showPrivacyDialog();
            }
        }
    }

    /**
     * Keeps the clickable behaviour and the link color but removes the underline and any shadow.
     */
    private abstract class NoUnderlineClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
        }
    }
}
