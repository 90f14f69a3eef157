/*
 * Robolectric end-to-end tests of the account screens, driving real activities against the
 * inherited test server. They cover SMS and password login, agreement pages, password reset and
 * change, the personal centre, customer-service dialling, access-token refresh, logout, settings,
 * phone change, unregistering and profile editing. The helpers type into fields, tap views and
 * drain the main looper, wait for toasts, read the HTML handed to WebViews and search popup
 * windows for views. Most tests start from logIn() or a fresh LoginActivity and move from screen
 * to screen with follow().
 */
package com.zenroto.winefoodcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huahansoft.hhsoftsdkkit.picture.PictureSelector;
import com.zenroto.winefoodcloud.activity.AddressActivity;
import com.zenroto.winefoodcloud.activity.login.ForgetPwdActivity;
import com.zenroto.winefoodcloud.activity.login.LoginActivity;
import com.zenroto.winefoodcloud.activity.login.LoginCodeActivity;
import com.zenroto.winefoodcloud.activity.login.ResetPwdActivity;
import com.zenroto.winefoodcloud.activity.user.AboutUsActivity;
import com.zenroto.winefoodcloud.activity.user.SettingActivity;
import com.zenroto.winefoodcloud.activity.user.UnRegisterActivity;
import com.zenroto.winefoodcloud.activity.user.UpdatePhoneActivity;
import com.zenroto.winefoodcloud.activity.user.UpdatePwdActivity;
import com.zenroto.winefoodcloud.activity.user.UserInfoActivity;
import com.zenroto.winefoodcloud.base.MainActivity;
import com.zenroto.winefoodcloud.base.WebViewHelperActivity;
import com.zenroto.winefoodcloud.utils.UserUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.storage.PrefHelper;
import app.storage.PrefKeys;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account: log in and out, password, phone, unregister, personal info and centre, settings. */
public class AccountTest extends ShopTestBase {
    /**
     * The tests expect this account to be registered with password 123456 and nickname 酒友小王.
     */
    private static final String PHONE = "13800000000";


    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Idling the main looper after the click lets work posted by the click, such as toasts and
     * started activities, run before the next assertion.
     */
    private static void tap(Activity a, int id) {
        noRecentTap();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Waits until the latest toast has exactly this text. It is used where the toast follows a
     * server answer rather than the click itself.
     */
    private static void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    /**
     * Taps send-code, waits for the sent toast and checks that the button is disabled, then reads
     * the code the server recorded for this phone and type. The types used here are "1" for login,
     * "2" for password reset, and "4" and "3" for the two phone-change steps.
     */
    private String askCode(Activity a, String phone, String type) {
        tap(a, R.id.tv_get_verify);
        waitForToast("验证码已发送");
        assertFalse(a.findViewById(R.id.tv_get_verify).isEnabled());
        return server.lastCode(phone, type);
    }

    /** The HTML that the web page was given, once it arrived. */
    private static String html(Activity page) {
        WebView web = page.findViewById(R.id.wv_helper);
        // The data may arrive after the page opens, so the shadow's last loadDataWithBaseURL call
        // is waited for before its data is read.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Logs in directly against the server with login_type "2", bypassing any screen. Success is
     * read as a JSON object, and a failure is searched for its error text.
     */
    private JsonElement passwordLogin(String phone, String pwd) {
        return post("serviceuserlogin", "login_name", phone, "login_pwd", pwd, "login_type", "2");
    }

    /** The view with the id in the topmost window that has one (popups come after their activity). */
    private static <T extends View> T top(int id) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            T v = byId(roots.get(i), id);
            if (v != null) {
                return v;
            }
        }
        // Throws instead of returning null, so a missing popup fails the test at the lookup
        // itself.
        throw new AssertionError("no window has " + id);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T byId(View v, int id) {
        // Searches depth-first, checking the view before each child subtree in order, so the first
        // match in layout order wins; a leaf with another id gives null.
        if (v.getId() == id) {
            return (T) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = byId(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Logs in before opening settings, because every settings test needs an account.
     */
    private SettingActivity settings() {
        logIn();
        return start(SettingActivity.class, new Intent());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aFirstSmsCodeLoginRegistersTheUserAndOpensTheHomeScreen() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.et_phone, "13912345678");
        String code = askCode(login, "13912345678", "1");
        type(login, R.id.et_password, code);
        // ll_agreement ticks the agreement; without it login is refused, as the next test shows.
        tap(login, R.id.ll_agreement);
        tap(login, R.id.tv_login_sure);
        waitFor(login::isFinishing);
        follow(login, MainActivity.class);
        String token = UserUtils.getUserToken();
        assertFalse(token.isEmpty());
        assertEquals("用户5678", post("getusermodel", "user_token", token).getAsJsonObject().get("nickName").getAsString());
    }

    @Test
    public void smsLoginRefusesABadPhoneAnEmptyOrWrongCodeAndAMissingTick() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.et_phone, "12800000000");
        // A number starting with 12 is refused before any request: the toast is read right after
        // the tap, and the server holds no code.
        tap(login, R.id.tv_get_verify);
        assertEquals("请输入正确的手机号", toast());
        assertNull(server.lastCode("12800000000", "1"));

        type(login, R.id.et_phone, PHONE);
        String code = askCode(login, PHONE, "1");
        // The screen's checks happen in this order: empty code first, then the missing agreement
        // tick, then the wrong code answered by the server.
        tap(login, R.id.tv_login_sure);
        assertEquals("请输入验证码", toast());
        type(login, R.id.et_password, code);
        tap(login, R.id.tv_login_sure);
        assertEquals("请先阅读并同意用户协议和隐私政策", toast());
        // cb_select ticks the box directly, whereas the other login tests use ll_agreement.
        tap(login, R.id.cb_select);
        // Picks a code that surely differs from the real one: 1001 when the real code is 1000,
        // otherwise 1000.
        type(login, R.id.et_password, code.equals("1000") ? "1001" : "1000");
        tap(login, R.id.tv_login_sure);
        waitForToast("验证码错误");
        assertFalse(login.isFinishing());
        assertEquals("", UserUtils.getUserToken());
    }

    @Test
    public void passwordLoginFromTheCodeLoginScreen() {
        LoginActivity codeLogin = start(LoginActivity.class, new Intent());
        // tv_pwd_login opens LoginCodeActivity, which holds the password form.
        tap(codeLogin, R.id.tv_pwd_login);
        LoginCodeActivity login = follow(codeLogin, LoginCodeActivity.class);
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, "654321");
        tap(login, R.id.ll_agreement);
        tap(login, R.id.tv_login_sure);
        // A wrong password keeps the screen open; after the right one the screen finishes and
        // MainActivity follows.
        waitForToast("账号或密码错误");
        type(login, R.id.et_password, "123456");
        tap(login, R.id.tv_login_sure);
        waitFor(login::isFinishing);
        follow(login, MainActivity.class);
        assertEquals("酒友小王", UserUtils.getNickName());

        // tv_verify_login only finishes the password screen, which is checked straight after the
        // tap.
        tap(login, R.id.tv_verify_login);
        assertTrue(login.isFinishing());
    }

    @Test
    public void agreementLinksOpenTheirTexts() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        tap(login, R.id.tv_private_agreement);
        WebViewHelperActivity page = follow(login, WebViewHelperActivity.class);
        assertEquals("隐私政策", page.getTopViewManager().getTitleTextView().getText().toString());
        // Only a distinctive phrase of the privacy text is checked, not the whole HTML.
        assertTrue(html(page).contains("不会向第三方出售"));
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        LoginCodeActivity login = start(LoginCodeActivity.class, new Intent());
        tap(login, R.id.tv_forget);
        ForgetPwdActivity forget = follow(login, ForgetPwdActivity.class);
        type(forget, R.id.et_phone, PHONE);
        String code = askCode(forget, PHONE, "2");
        tap(forget, R.id.tv_config);
        assertEquals("请输入验证码", toast());
        type(forget, R.id.et_verify, code);
        tap(forget, R.id.tv_config);
        // Confirming a correct code finishes the forget screen without waiting on the server, and
        // ResetPwdActivity follows.
        assertTrue(forget.isFinishing());

        ResetPwdActivity reset = follow(forget, ResetPwdActivity.class);
        type(reset, R.id.et_new_pwd, "abcdef");
        type(reset, R.id.et_confirm_pwd, "abcdeg");
        tap(reset, R.id.tv_confirm);
        assertEquals("两次输入的密码不一致", toast());
        type(reset, R.id.et_confirm_pwd, "abcdef");
        tap(reset, R.id.tv_confirm);
        waitForToast("密码重置成功");
        assertTrue(reset.isFinishing());
        // The new password is proven by a direct server login that returns the same nickname.
        assertEquals("酒友小王", passwordLogin(PHONE, "abcdef").getAsJsonObject().get("nickName").getAsString());
    }

    @Test
    public void theCentreShowsTheProfileAndCountsAndOpensSettings() {
        String token = logIn().getUserToken();
        // The profile fetched straight from the server is the expected source of every count on
        // the mine tab.
        JsonObject mine = post("getusermodel", "user_token", token).getAsJsonObject();
        MainActivity main = start(MainActivity.class, new Intent());
        tap(main, R.id.rb_main_mine);
        waitFor(() -> shows(main, "酒友小王"));
        assertEquals(mine.get("couponNum").getAsString(), text(main, R.id.tv_coupon_num));
        assertEquals(mine.get("collectNum").getAsString(), text(main, R.id.tv_collect_num));
        assertEquals(mine.get("browseNum").getAsString(), text(main, R.id.tv_browse_num));
        assertEquals(mine.get("stayPayNum").getAsString(), text(main, R.id.tv_stay_pay_num));
        assertEquals(mine.get("afterSaleNum").getAsString(), text(main, R.id.tv_after_sale_num));
        // The store-application entry shows its fixed label while the user has no store.
        assertEquals("立即申请>", text(main, R.id.tv_apply_store));

        tap(main, R.id.ll_uaual_setting);
        follow(main, SettingActivity.class);
    }

    @Test
    public void customerServiceIsDialledOnceCallingIsAllowed() {
        // The call permission is first refused, which gives a toast asking the user to dial
        // themselves; once granted, an ACTION_DIAL intent carrying the tel: number is started.
        logIn();
        MainActivity main = start(MainActivity.class, new Intent());
        tap(main, R.id.rb_main_mine);
        waitFor(() -> shows(main, "酒友小王"));
        tap(main, R.id.ll_uaual_custom);
        assertTrue(shows(main, "客服电话"));
        assertEquals("400-800-8888", ((TextView) top(R.id.tv_content)).getText().toString());
        // tv_sure in the topmost window confirms the number dialog, and the permission request
        // follows.
        top(R.id.tv_sure).performClick();
        answerPermissions(main, false);
        assertEquals("打电话权限被拒绝，请自行拨打客服电话", toast());
        tap(main, R.id.ll_uaual_custom);
        top(R.id.tv_sure).performClick();
        answerPermissions(main, true);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-8888", dial.getDataString());
    }

    @Test
    public void anExpiredAccessTokenIsRefreshedOnceAndTheCallRetried() {
        // With the server's access tokens expired, the mine tab must still load the profile, store
        // a different access token and save "1" under ACCESS_TOKEN_CODE.
        String old = logIn().getAccessToken();
        server.expireAccessTokens();
        MainActivity main = start(MainActivity.class, new Intent());
        tap(main, R.id.rb_main_mine);
        waitFor(() -> shows(main, "酒友小王"));
        assertFalse(old.equals(UserUtils.getAccessToken()));
        assertEquals("1", PrefHelper.getInfo(main, PrefKeys.ACCESS_TOKEN_CODE));
    }

    @Test
    public void logoutFromSettingsClearsTheLoginAndTellsTheCentre() {
        logIn();
        MainActivity main = start(MainActivity.class, new Intent());
        // The dot and the pending-pay count are waited for until visible, so the later assertions
        // show that logout reset them rather than that they were never set.
        waitFor(() -> main.findViewById(R.id.msg_dot).getVisibility() == View.VISIBLE);
        tap(main, R.id.rb_main_mine);
        waitFor(() -> main.findViewById(R.id.tv_stay_pay_num).getVisibility() == View.VISIBLE);
        tap(main, R.id.ll_uaual_setting);
        SettingActivity setting = follow(main, SettingActivity.class);
        tap(setting, R.id.tv_login_out);
        assertEquals("确定退出登录吗？", ((TextView) top(R.id.tv_content)).getText().toString());
        // Everything after the confirm click is asserted without waiting: the token, the centre's
        // fields and the dot are already reset when the click returns.
        top(R.id.tv_sure).performClick();
        assertEquals("", UserUtils.getUserToken());
        assertEquals(View.GONE, main.findViewById(R.id.tv_stay_pay_num).getVisibility());
        assertEquals("登录/注册", text(main, R.id.tv_nick_name));
        assertEquals("0", text(main, R.id.tv_coupon_num));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.msg_dot).getVisibility());
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // LoginActivity starts as a new, cleared task, so no earlier screen stays behind it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    @Test
    public void settingsShowTheVersionOpenTheirPagesCheckForAnUpdateAndClearTheCache() throws Exception {
        SettingActivity setting = settings();
        assertEquals("V1.0.0", text(setting, R.id.tv_version));
        tap(setting, R.id.tv_about_us);
        follow(setting, AboutUsActivity.class);
        assertTrue(shows(setting, "客服电话：400-800-8888"));
        tap(setting, R.id.tv_address);
        follow(setting, AddressActivity.class);
        tap(setting, R.id.tv_user_agreement);
        WebViewHelperActivity page = follow(setting, WebViewHelperActivity.class);
        assertTrue(html(page).contains("欢迎使用本商城"));

        tap(setting, R.id.rl_check_update);
        // The update check must report version 1.1.0, newer than the V1.0.0 shown.
        waitFor(() -> shows(setting, "发现新版本 1.1.0"));

        // A file is placed under the cache directory so the clearing can be observed: it must be
        // gone after the success toast.
        File cached = new File(setting.getCacheDir(), "img/a.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[]{1});
        tap(setting, R.id.tv_clear_cache);
        waitForToast("清除成功");
        assertFalse(cached.exists());
    }

    @Test
    public void passwordChangeChecksItsFieldsThenLogsOut() {
        SettingActivity setting = settings();
        tap(setting, R.id.tv_update_pwd);
        UpdatePwdActivity pwd = follow(setting, UpdatePwdActivity.class);
        // Validation order: empty old password, mismatched new passwords, then the server's
        // wrong-old-password answer.
        tap(pwd, R.id.tv_commit);
        assertEquals("请输入旧密码", toast());
        type(pwd, R.id.et_pwd_old, "111111");
        type(pwd, R.id.et_pwd_new, "abcdef");
        type(pwd, R.id.et_pwd_new_again, "abcdeg");
        tap(pwd, R.id.tv_commit);
        assertEquals("两次密码不一致", toast());
        type(pwd, R.id.et_pwd_new_again, "abcdef");
        tap(pwd, R.id.tv_commit);
        waitForToast("原密码错误");
        // rl_eye_old switches the old-password field to plain text, seen as
        // HideReturnsTransformationMethod.
        tap(pwd, R.id.rl_eye_old);
        assertTrue(((EditText) pwd.findViewById(R.id.et_pwd_old)).getTransformationMethod()
                instanceof android.text.method.HideReturnsTransformationMethod);
        type(pwd, R.id.et_pwd_old, "123456");
        tap(pwd, R.id.tv_commit);
        waitForToast("修改成功");
        // A successful change logs out and opens LoginActivity, and the new password then works
        // for a server login.
        follow(pwd, LoginActivity.class);
        assertEquals("", UserUtils.getUserToken());
        assertTrue(passwordLogin(PHONE, "abcdef").isJsonObject());
    }

    @Test
    public void thePhoneIsChangedInTwoStepsWithACodeForEach() {
        SettingActivity setting = settings();
        tap(setting, R.id.tv_update_phone);
        UpdatePhoneActivity first = follow(setting, UpdatePhoneActivity.class);
        // Step one shows the current phone in a disabled field and checks a code sent to it with
        // type "4".
        assertEquals(PHONE, text(first, R.id.et_phone));
        assertFalse(first.findViewById(R.id.et_phone).isEnabled());
        tap(first, R.id.tv_commit);
        assertEquals("请输入验证码", toast());
        type(first, R.id.et_verify, askCode(first, PHONE, "4"));
        tap(first, R.id.tv_commit);

        UpdatePhoneActivity second = follow(first, UpdatePhoneActivity.class);
        assertEquals("新手机", text(second, R.id.tv_phone));
        // Ten digits are refused before any code is sent.
        type(second, R.id.et_phone, "1370000000");
        tap(second, R.id.tv_get_verify);
        assertEquals("请输入正确的手机号", toast());
        type(second, R.id.et_phone, "13700000000");
        // The new number gets its own code, with type "3".
        type(second, R.id.et_verify, askCode(second, "13700000000", "3"));
        tap(second, R.id.tv_commit);
        waitForToast("更换成功");
        follow(second, LoginActivity.class);
        assertTrue(passwordLogin("13700000000", "123456").isJsonObject());
        // After the change, the password 123456 works for the new number, and the old number is
        // unknown to the server.
        assertTrue(passwordLogin(PHONE, "123456").toString().contains("该手机号未注册"));
    }

    @Test
    public void unregisterShowsItsNoticesAndReminderThenClosesTheAccountOnConfirm() {
        SettingActivity setting = settings();
        tap(setting, R.id.tv_unregister);
        UnRegisterActivity page = follow(setting, UnRegisterActivity.class);
        // The checklist arrives after the page opens, so its first line is waited for.
        waitFor(() -> shows(page, "账号内无未完成的订单"));
        assertTrue(shows(page, "账号未绑定入驻店铺"));

        TextView notice = page.findViewById(R.id.tv_aca_notice);
        // The notice holds clickable spans; the first must cover exactly 《重要提醒》 and, clicked
        // directly, open the reminder page.
        ClickableSpan[] links = ((Spanned) notice.getText()).getSpans(0, notice.length(), ClickableSpan.class);
        assertEquals("《重要提醒》", notice.getText().subSequence(((Spanned) notice.getText()).getSpanStart(links[0]),
                ((Spanned) notice.getText()).getSpanEnd(links[0])).toString());
        links[0].onClick(notice);
        WebViewHelperActivity reminder = follow(page, WebViewHelperActivity.class);
        assertTrue(html(reminder).contains("注销后账号信息"));

        tap(page, R.id.tv_aca_apply_cancel);
        // The confirmation is a platform AlertDialog, fetched through ShadowDialog so that its
        // positive button can be pressed.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("注销成功");
        follow(page, LoginActivity.class);
        assertEquals("", UserUtils.getUserToken());
        assertTrue(passwordLogin(PHONE, "123456").toString().contains("该手机号未注册"));
    }

    @Test
    public void anAvatarIsPickedCroppedUploadedAndSavedAndTheNicknameEdited() throws Exception {
        String token = logIn().getUserToken();
        UserInfoActivity info = start(UserInfoActivity.class, new Intent());
        assertEquals("酒友小王", text(info, R.id.tv_nickname));
        tap(info, R.id.iv_header);
        // Tapping the avatar starts a GET_CONTENT pick for a result; the test answers it with a
        // real file path under PictureSelector.EXTRA_RESULT_PATHS.
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picked = new File(info.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                PictureSelector.EXTRA_RESULT_PATHS, new ArrayList<>(List.of(picked.getPath()))));

        // The pick leads to a crop intent asking for outputY 300. The test writes the cropped file
        // at EXTRA_OUTPUT itself, then returns RESULT_OK with no data.
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(300, crop.intent.getIntExtra("outputY", 0));
        File out = new File(((android.net.Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        out.getParentFile().mkdirs();
        Files.write(out.toPath(), new byte[]{4, 5, 6});
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, null);
        waitForToast("修改成功");
        // The uploaded head image URL must contain /files/u/ and equal the one saved by UserUtils.
        String head = post("getusermodel", "user_token", token).getAsJsonObject().get("headImg").getAsString();
        assertTrue(head, head.contains("/files/u/"));
        assertEquals(head, UserUtils.getHeadImg());

        // The nickname is edited in the dialog on top; after saving, the server must hold the new
        // name and the unchanged head image.
        tap(info, R.id.ll_nickname);
        ((EditText) top(R.id.et_content)).setText("新昵称");
        top(R.id.tv_sure).performClick();
        waitFor(() -> text(info, R.id.tv_nickname).equals("新昵称"));
        assertEquals("新昵称", post("getusermodel", "user_token", token).getAsJsonObject().get("nickName").getAsString());
        assertEquals(head, post("getusermodel", "user_token", token).getAsJsonObject().get("headImg").getAsString());
    }
}

