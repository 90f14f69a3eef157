/*
 * Runs the app's start screens under Robolectric against the local shop server. It covers the
 * splash screen's privacy dialog and what each answer leads to, the cart tab while logged out, and
 * an account that the server has disabled after login. Each test relies on the base class's
 * per-test server and fresh process state.
 */
package com.zenroto.winefoodcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.zenroto.winefoodcloud.activity.login.LoginActivity;
import com.zenroto.winefoodcloud.base.MainActivity;
import com.zenroto.winefoodcloud.base.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends ShopTestBase {

    /**
     * Starts the splash with window focus and requires a dialog to be showing at once. The tests
     * then treat the latest dialog as the privacy prompt with its agree and disagree buttons.
     */
    private SplashActivity firstStart() {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        return splash;
    }

    @Test
    public void firstStartWithAgreeReachesTheHomeTabWithTheServersGoods() {
        SplashActivity splash = firstStart();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dpp_agree).performClick();
        // Grants the permission request that agreeing raises. answerPermissions reads it as the
        // splash's last request.
        answerPermissions(splash, true);
        // the 2 s wait, the startpagelist answer, then the 5 s skip countdown
        waitFor(() -> shows(splash, "5 跳过"));
        // waitFor advances the looper clock, so the countdown runs out and the splash finishes
        // before its started intent is followed.
        waitFor(splash::isFinishing);

        MainActivity main = follow(splash, MainActivity.class);
        waitFor(() -> shows(main, "53度酱香典藏白酒"));
        assertTrue(shows(main, "每日坚果混合装"));
    }

    @Test
    public void aSplashRecreatedBeforeItsWindowHasFocusStillAsksFirst() {
        // setup here gives no window focus, so focus reaches only the recreated instance.
        org.robolectric.android.controller.ActivityController<SplashActivity> splash =
                org.robolectric.Robolectric.buildActivity(SplashActivity.class, new Intent()).setup();
        splash.recreate();
        splash.windowFocusChanged(true);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void disagreeClosesTheApp() {
        SplashActivity splash = firstStart();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dpp_disagree).performClick();
        assertTrue(splash.isFinishing());
        // Disagreeing finishes the splash without starting any other screen.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void theCartTabWhileLoggedOutOpensLogin() {
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.rb_main_cart).performClick();
        follow(main, LoginActivity.class);
    }

    @Test
    public void aDisabledAccountIsLoggedOut() {
        // Logs in through the server directly, then has the server disable that account before the
        // main screen starts.
        String token = logIn().getUserToken();
        post("userlogoff", "user_token", token);
        MainActivity main = start(MainActivity.class, new Intent());
        waitFor(() -> shows(main, "您的账号已被禁用！"));
        clickText(main, "确定");
        assertEquals("", com.zenroto.winefoodcloud.utils.UserUtils.getUserToken());
        // Confirming the notice clears the kept token and starts login once; the null check after
        // it shows nothing else was started.
        follow(main, LoginActivity.class);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
