/*
 * Covers push handling and app updates. Push payloads are handed to the push SDK, and the intent
 * service starts it records are run by hand, because Robolectric only records service starts. The
 * tests then check which activity was started or which notification was posted. The update tests
 * open MainActivity, wait for the update dialog and follow the download, ignore and manual-check
 * paths. The ignored version is read and written through UpdateUtils.
 */
package com.zenroto.winefoodcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;
import com.vector.update_app.service.DownloadService;
import com.vector.update_app.utils.UpdateUtils;
import com.zenroto.winefoodcloud.activity.login.LoginActivity;
import com.zenroto.winefoodcloud.activity.user.SettingActivity;
import com.zenroto.winefoodcloud.base.MainActivity;
import com.zenroto.winefoodcloud.base.PackageNoSameActivity;
import com.zenroto.winefoodcloud.base.SplashActivity;
import com.zenroto.winefoodcloud.utils.getui.GetuiIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PushUpdateTest extends ShopTestBase {
    /**
     * The Robolectric application, shared by the SDK calls, the preference reads and the shadow
     * lookups.
     */
    private final Application app = RuntimeEnvironment.getApplication();


    /** The system runs the push intent service each time the push SDK started it. */
    private void runPushService() {
        // Drains the recorded starts in order. Each must target GetuiIntentService and is run
        // through create and one startCommand. Starts made while handling one are drained as well.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            assertEquals(GetuiIntentService.class.getName(), started.getComponent().getClassName());
            Robolectric.buildService(GetuiIntentService.class, started).create().startCommand(0, 1);
        }
    }

    private void push(String payload) {
        // Wraps the payload as UTF-8 bytes in a transmit message for this package; deliverMessage
        // must accept it before the service is run.
        assertTrue(PushManager.getInstance().deliverMessage(app, new GTTransmitMessage("app", "task1", "msg1",
                payload.getBytes(java.nio.charset.StandardCharsets.UTF_8), app.getPackageName(), "cid")));
        runPushService();
    }

    private static void tap(View v) {
        // noRecentTap is called before the click, and the main looper is idled after it, so work
        // the click posts has run when tap returns.
        noRecentTap();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theClientIdSavedAtStartIsSentAtLogin() {
        // Runs the service starts made at app start, after which a non-empty client_id must be
        // saved in preferences.
        runPushService();
        String clientId = app.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE).getString("client_id", "");
        assertFalse(clientId.isEmpty());

        LoginActivity login = start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000000");
        tap(login.findViewById(R.id.tv_get_verify));
        // Polled because the code request reaches the server asynchronously; the code read back is
        // then typed as the password.
        waitFor(() -> server.lastCode("13800000000", "1") != null);
        ((EditText) login.findViewById(R.id.et_password)).setText(server.lastCode("13800000000", "1"));
        tap(login.findViewById(R.id.ll_agreement));
        tap(login.findViewById(R.id.tv_login_sure));
        waitFor(login::isFinishing);
        // The login sent the saved client id as the device token for this phone.
        assertEquals(clientId, server.deviceToken("13800000000"));
    }

    @Test
    public void aPackageMismatchMessageOpensTheBlockingPrompt() {
        push("{\"type\":\"-1\"}");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PackageNoSameActivity.class.getName(), opened.getComponent().getClassName());
        // The prompt is started from outside an activity, which requires FLAG_ACTIVITY_NEW_TASK.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        PackageNoSameActivity prompt = start(PackageNoSameActivity.class, opened);
        assertTrue(shows(prompt, "当前安装包与官方版本不一致，请下载官方版本后重新登录"));
        // Neither back nor the right button finishes the prompt, and no notification is posted for
        // this message type.
        prompt.onBackPressed();
        prompt.findViewById(R.id.tv_dialog_no_same_car_right).performClick();
        assertFalse(prompt.isFinishing());
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(null, 0));
    }

    @Test
    public void anyOtherMessageShowsANotificationThatOpensTheApp() {
        push("{\"type\":\"1\",\"id\":\"7\",\"logoID\":\"0\",\"title\":\"秒杀开始\",\"content\":\"坚果礼盒秒杀开始了\","
                + "\"infoUrl\":\"\",\"isStage\":\"0\"}");
        java.util.List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("坚果礼盒秒杀开始了", shadowOf(shown.get(0)).getContentText());
        // The notification carries a PendingIntent whose saved intent opens SplashActivity; no
        // activity is started directly.
        Intent opens = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private MainActivity mainWithUpdateDialog() {
        MainActivity main = start(MainActivity.class, new Intent());
        // The dialog title and body come from the update answer, and the body keeps its line
        // breaks.
        waitFor(() -> shows(main, "发现新版本 1.1.0"));
        assertTrue(shows(main, "新版本大小：2.3M\n\n1. 新增秒杀专区\n2. 修复已知问题"));
        return main;
    }

    @Test
    public void theUpdateIsDownloadedWithItsProgressAndHandedToTheSystemToInstall() {
        // DownloadService is bound by hand, so a bind to it returns this instance's binder.
        DownloadService downloads = Robolectric.setupService(DownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                downloads.onBind(null));
        MainActivity main = mainWithUpdateDialog();
        // The dialog root is kept, because the progress bar and button are checked on it after the
        // click.
        View dialog = find("立即升级").getRootView();
        clickText(main, "立即升级");
        waitFor(() -> !shows(main, "发现新版本 1.1.0"));
        // While downloading, the progress bar is shown and the OK button is hidden.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.npb).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_ok).getVisibility());
        // When the file is ready, an ACTION_VIEW with the package archive type is started for the
        // system installer.
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("update_1.1.0.apk"));
    }

    @Test
    public void ignoringTheOfferedVersion() {
        MainActivity main = mainWithUpdateDialog();
        clickText(main, "忽略此版本");
        waitFor(() -> !shows(main, "发现新版本 1.1.0"));
        // Ignoring stores the offered version through UpdateUtils.
        assertEquals("1.1.0", UpdateUtils.getIgnoreVersion(app));
    }

    @Test
    public void aVersionIgnoredEarlierIsOfferedOnlyWhenTheUserChecks() {
        // With 1.1.0 already ignored, MainActivity's automatic check shows no dialog. The manual
        // check in settings still offers it, but without the ignore option.
        UpdateUtils.saveIgnoreVersion(app, "1.1.0");
        MainActivity main = start(MainActivity.class, new Intent());
        waitFor(() -> shows(main, "53度酱香典藏白酒"));
        SettingActivity setting = start(SettingActivity.class, new Intent());
        waitFor(() -> {
            // The tap is repeated on each poll until the dialog shows.
            tap(setting.findViewById(R.id.rl_check_update));
            return shows(setting, "发现新版本 1.1.0");
        });
        assertFalse(shows(setting, "忽略此版本"));
        // No update dialog fragment was added to MainActivity.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("update_dialog"));
    }
}
