/*
 * Covers the user-centre services: coupons by state, feedback with images, the help list and the
 * merchant application. Image picking is simulated by answering the activity's own
 * start-for-result with paths to small files written into its cache dir. The region choice is
 * answered the same way. Server effects are read back through post calls or server.records.
 * Application states are set with server.auditApplication before the entry is reopened from the
 * user centre.
 */
package com.zenroto.winefoodcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.huahansoft.hhsoftsdkkit.picture.PictureSelector;
import com.zenroto.winefoodcloud.activity.user.ApplyStoreActivity;
import com.zenroto.winefoodcloud.activity.user.CouponActivity;
import com.zenroto.winefoodcloud.activity.user.QuestionListActivity;
import com.zenroto.winefoodcloud.activity.user.SuggestActivity;
import com.zenroto.winefoodcloud.base.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class ServiceTest extends ShopTestBase {


    /** The user picks image files in the picker that the activity opened with the expected request code. */
    private static void pick(Activity a, int expectedRequest, String... names) {
        // Takes the latest start-for-result and checks its request code, so a pick after the wrong
        // click fails here rather than later.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(expectedRequest, asked.requestCode);
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            // Each name becomes one file in the activity's cache dir with the same five bytes, and
            // its path is added to the answer.
            File f = new File(a.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            paths.add(f.getPath());
        }
        // Answers the request with RESULT_OK and the path list under PictureSelector's extra key.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PictureSelector.EXTRA_RESULT_PATHS, paths));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void myCouponsAreShownByState() {
        logIn();
        CouponActivity coupons = start(CouponActivity.class, new Intent());
        java.util.Map<String, View> byState = new java.util.HashMap<>();
        // The map is refilled on each poll, keyed by each fragment's coupon_state argument.
        // Polling ends when three states exist and every page shows a "通用" or "专用" label.
        waitFor(() -> {
            for (androidx.fragment.app.Fragment f : coupons.getSupportFragmentManager().getFragments()) {
                byState.put(f.requireArguments().getString("coupon_state"), f.requireView());
            }
            return byState.size() == 3 && byState.values().stream().allMatch(v -> String.join("|", texts(v)).contains("通用|")
                    || String.join("|", texts(v)).contains("专用|"));
        });
        assertTrue(String.join("|", texts(byState.get("1"))).contains("满199减20|茅乡酒坊专用|"));
        assertTrue(String.join("|", texts(byState.get("2"))).contains("满59减5|零食小铺专用|"));
        assertTrue(String.join("|", texts(byState.get("3"))).contains("平台通用券 满100减8|平台通用|"));
        // State 1 and state 3 draw the price in different colours.
        assertEquals(0xFFFF3017, ((TextView) byState.get("1").findViewById(R.id.tv_coupon_price)).getCurrentTextColor());
        assertEquals(0xFFAAAAAA, ((TextView) byState.get("3").findViewById(R.id.tv_coupon_price)).getCurrentTextColor());

        android.view.ViewGroup indicator = coupons.findViewById(R.id.indicator);
        ((net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator) indicator.getChildAt(0))
                .getTitleContainer().getChildAt(2).performClick();
        assertEquals(2, ((androidx.viewpager2.widget.ViewPager2) coupons.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void feedbackGoesWithItsTypeTextAndImages() {
        logIn();
        SuggestActivity suggest = start(SuggestActivity.class, new Intent());
        suggest.findViewById(R.id.rb_feed_back_type_3).performClick();
        type(suggest, R.id.et_feed_back_content, "希望增加夜间模式");
        type(suggest, R.id.et_feed_back_phone, "13900000000");
        ((View) find("+").getParent()).performClick();
        pick(suggest, 0, "a.jpg", "b.jpg");
        // A delete mark appears once a picked image is shown.
        waitFor(() -> find("×") != null);
        suggest.findViewById(R.id.tv_feed_back_submit).performClick();
        waitFor(suggest::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The first feedback record holds type 3, the text, the phone and both images.
        JsonObject record = com.google.gson.JsonParser.parseString(server.records("feedback")).getAsJsonArray()
                .get(0).getAsJsonObject();
        assertEquals(3, record.get("type").getAsInt());
        assertEquals("希望增加夜间模式", record.get("content").getAsString());
        assertEquals("13900000000", record.get("tel").getAsString());
        assertEquals(2, record.getAsJsonArray("images").size());
    }

    @Test
    public void feedbackNeedsADescription() {
        logIn();
        SuggestActivity suggest = start(SuggestActivity.class, new Intent());
        // Content of spaces only counts as empty: a toast, no finish, and no record on the server.
        type(suggest, R.id.et_feed_back_content, "   ");
        suggest.findViewById(R.id.tv_feed_back_submit).performClick();
        assertEquals(suggest.getString(R.string.detailed_description_question), ShadowToast.getTextOfLatestToast());
        assertFalse(suggest.isFinishing());
        assertEquals("[]", server.records("feedback"));
    }

    @Test
    public void helpOpensAndClosesAnAnswer() {
        QuestionListActivity help = start(QuestionListActivity.class, new Intent());
        waitFor(() -> shows(help, "如何申请退款？"));
        assertTrue(shows(help, "Q3"));
        // Answers start hidden. Opening one leaves the others closed, and a second click hides it
        // again.
        assertEquals(View.GONE, answer("如何取消订单？").getVisibility());
        ((View) answer("如何取消订单？").getParent()).performClick();
        waitFor(() -> answer("如何取消订单？").getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, answer("多久发货？").getVisibility());
        ((View) answer("如何取消订单？").getParent()).performClick();
        waitFor(() -> answer("如何取消订单？").getVisibility() == View.GONE);
    }

    private static View answer(String question) {
        // The item is the question text's grandparent, and the answer is its ll_content.
        return ((View) find(question).getParent().getParent()).findViewById(R.id.ll_content);
    }

    /** The user centre's apply entry, as the user taps it once the profile has loaded. */
    private ApplyStoreActivity openApplication(String label) {
        MainActivity main = start(MainActivity.class, new Intent());
        // Opens the Mine tab, where tv_apply_store shows the label for the current application
        // state.
        main.findViewById(R.id.rb_main_mine).performClick();
        // the label is also the logged-out text, so the profile's nickname tells it has loaded
        waitFor(() -> shows(main, "酒友小王") && shows(main, label));
        // noRecentTap is called first so this click is handled.
        noRecentTap();
        main.findViewById(R.id.tv_apply_store).performClick();
        ApplyStoreActivity apply = follow(main, ApplyStoreActivity.class);
        // Loops until main has no start for a result left.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // the same start, also kept among the starts for a result
        }
        return apply;
    }

    private static void pressBack(View window) {
        window.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void applyingToBecomeAMerchantThenViewingTheApplicationUnderReview() {
        String token = logIn().getUserToken();
        ApplyStoreActivity apply = openApplication("立即申请>");
        type(apply, R.id.et_store_name, "老王酒坊");
        type(apply, R.id.et_contact, "王先生");
        type(apply, R.id.et_phone, "13900000000");
        type(apply, R.id.et_address_detail, "经八路1号");
        noRecentTap();
        apply.findViewById(R.id.tv_address).performClick();
        ShadowActivity.IntentForResult region = shadowOf(apply).getNextStartedActivityForResult();
        // The region picker is requested with code 106. Its answer carries names and ids, and the
        // field shows the region extra.
        assertEquals(106, region.requestCode);
        shadowOf(apply).receiveResult(region.intent, Activity.RESULT_OK, new Intent().putExtra("province", "河南省")
                .putExtra("provinceId", 11).putExtra("city", "郑州市").putExtra("cityId", 1101).putExtra("district", "金水区")
                .putExtra("districtId", 110101).putExtra("region", "河南省 郑州市 金水区"));
        assertTrue(shows(apply, "河南省 郑州市 金水区"));
        // The six photo slots are picked in order with request codes 100 to 105. A new toast is
        // awaited after each pick before the next slot is tapped.
        int[] photos = {R.id.iv_card_1, R.id.iv_card_2, R.id.iv_image_1, R.id.iv_image_2, R.id.iv_image_3, R.id.iv_image_4};
        for (int i = 0; i < photos.length; i++) {
            int toasts = ShadowToast.shownToastCount();
            apply.findViewById(photos[i]).performClick();
            pick(apply, 100 + i, "photo" + i + ".jpg");
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
        }
        apply.findViewById(R.id.tv_commit).performClick();
        waitFor(apply::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        JsonObject saved = post("storeapplymodel", "user_token", token).getAsJsonObject();
        assertEquals(110101, saved.get("districtID").getAsInt());
        // Uploaded photos are stored as file URLs under /files/u/ on the server.
        assertTrue(saved.get("idCardFront").getAsString().contains("/files/u/"));
        assertTrue(saved.get("manageLicence").getAsString().contains("/files/u/"));

        // Reopening from the user centre now shows the review label, and the form is read-only.
        ApplyStoreActivity review = openApplication("审核中>");
        waitFor(() -> shows(review, "*您的资料正在审核中，请耐心等待"));
        assertEquals("老王酒坊", ((EditText) review.findViewById(R.id.et_store_name)).getText().toString());
        assertEquals("河南省郑州市金水区", ((TextView) review.findViewById(R.id.tv_address)).getText().toString());
        assertFalse(review.findViewById(R.id.et_store_name).isEnabled());
        assertEquals(View.GONE, review.findViewById(R.id.tv_commit).getVisibility());
        assertTrue(shows(review, "您的入驻申请正在审核中，请耐心等待"));
        // Back is dispatched to the dialog's window, after which the application screen finishes
        // too.
        pressBack(find("您的入驻申请正在审核中，请耐心等待").getRootView());
        waitFor(review::isFinishing);
    }

    @Test
    public void anApplicationNeedsEveryFieldAndPhoto() {
        logIn();
        ApplyStoreActivity apply = start(ApplyStoreActivity.class, new Intent());
        View commit = apply.findViewById(R.id.tv_commit);
        // Each missing or invalid field stops submission with its own toast, checked in form
        // order: name, contact, phone (seven digits are rejected), address, then the front ID
        // photo.
        commit.performClick();
        assertEquals("请输入店铺名称", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.et_store_name, "老王酒坊");
        commit.performClick();
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.et_contact, "王先生");
        type(apply, R.id.et_phone, "1390000");
        commit.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.et_phone, "13900000000");
        commit.performClick();
        assertEquals("请输入店铺详细地址", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.et_address_detail, "经八路1号");
        commit.performClick();
        assertEquals("请上传身份证正面照片", ShadowToast.getTextOfLatestToast());
        assertFalse(apply.isFinishing());
    }

    @Test
    public void aPassedApplicationIsLockedAndOneNotPassedIsEditedAgain() {
        String token = logIn().getUserToken();
        // The photo URLs point at the server's seed file, so a resubmission can keep them
        // unchanged.
        String photo = "http://127.0.0.1:" + server.port() + "/files/seed/licence.png";
        post("addapplystoreinfo", "user_token", token, "store_name", "老王酒坊", "contact_name", "王先生",
                "contact_tel", "13900000000", "province_id", "11", "city_id", "1101", "district_id", "110101",
                "address_detail", "经八路1号", "id_card_front", photo, "id_card_back", photo, "business_licence", photo,
                "regist_cert", photo, "product_licence", photo, "manage_licence", photo);

        // auditApplication(1, 2, "") leads to the passed view: photos are disabled, there is no
        // commit button and the screen stays open.
        server.auditApplication(1, 2, "");
        ApplyStoreActivity passed = openApplication("已通过>");
        waitFor(() -> shows(passed, "审核通过"));
        assertFalse(passed.findViewById(R.id.iv_card_1).isEnabled());
        assertEquals(View.GONE, passed.findViewById(R.id.tv_commit).getVisibility());
        assertFalse(passed.isFinishing());

        // With status 3 and a reason, the reason is shown and the form can be edited again.
        server.auditApplication(1, 3, "营业执照不清晰");
        ApplyStoreActivity notPassed = openApplication("未通过>");
        waitFor(() -> shows(notPassed, "*您的资料未通过:营业执照不清晰"));
        assertTrue(notPassed.findViewById(R.id.et_store_name).isEnabled());
        type(notPassed, R.id.et_store_name, "老王酒坊二店");
        notPassed.findViewById(R.id.tv_commit).performClick();
        waitFor(notPassed::isFinishing);
        JsonObject again = post("storeapplymodel", "user_token", token).getAsJsonObject();
        assertEquals("老王酒坊二店", again.get("storeName").getAsString());
        // Resubmitting sets auditStatus back to 1 and keeps the earlier photo URL.
        assertEquals(1, again.get("auditStatus").getAsInt());
        assertEquals(photo, again.get("manageLicence").getAsString());
    }
}
