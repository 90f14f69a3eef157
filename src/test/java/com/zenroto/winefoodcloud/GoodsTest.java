/*
 * Opens GoodsDetailActivity for goods in the server data and follows what it leads to. That covers
 * the spec sheet, which adds to the cart or starts an order, plus the evaluation list, the report
 * form, sharing and calling the store. detail waits for the goods name before returning, so each
 * test acts on a loaded page. Report tests check the requests the server recorded through
 * server.records. The seckill test changes the default time zone only for its own run.
 */
package com.zenroto.winefoodcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.huahansoft.hhsoftsdkkit.picture.PictureSelector;
import com.zenroto.winefoodcloud.activity.goods.CreateOrderActivity;
import com.zenroto.winefoodcloud.activity.goods.GoodsComplaintActivity;
import com.zenroto.winefoodcloud.activity.goods.GoodsDetailActivity;
import com.zenroto.winefoodcloud.activity.goods.GoodsEvaluateListActivity;
import com.zenroto.winefoodcloud.activity.goods.StoreDetailActivity;
import com.zenroto.winefoodcloud.model.CreateOrderInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.TimeZone;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

@org.robolectric.annotation.Config(qualifiers = "w360dp-h720dp-hdpi")
/** Goods detail and what it leads to: spec and cart, buy now, evaluations, reports, share, call. */
public class GoodsTest extends ShopTestBase {


    private static GoodsDetailActivity detail(String goodsId, String name) {
        GoodsDetailActivity a = start(GoodsDetailActivity.class, new Intent().putExtra("goods_id", goodsId));
        waitFor(() -> shows(a, name));
        return a;
    }

    private static String cartBadge(Activity a) {
        TextView badge = a.findViewById(R.id.tv_cart_count);
        // A hidden badge reads as the empty string, so an expected count fails while the badge is
        // hidden.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    @Test
    public void goodsDetailShowsTheServersGoods() {
        logIn();
        GoodsDetailActivity a = detail("1", "53度酱香典藏白酒");
        assertTrue(shows(a, "¥1899.00"));
        assertTrue(shows(a, "库存50件"));
        assertTrue(shows(a, "茅乡酒坊"));
        assertTrue(shows(a, "商品评价(2)"));
        assertTrue(shows(a, "酱香突出"));
        // The store rating is 4, and each comment has its own stars: 5 for 酱香突出 and 4 for 物流很快.
        RatingBar store = a.findViewById(R.id.store_star), best = near("酱香突出", R.id.eva_star),
                good = near("物流很快", R.id.eva_star);
        assertEquals(4, store.getRating(), 0);
        assertEquals(5, best.getRating(), 0);
        assertEquals(4, good.getRating(), 0);
        // The badge reads 5 before anything is added. In aSpecChoiceAddsItsRowToTheCart it becomes
        // 6 while the new row's buyNum is 2.
        assertEquals("5", cartBadge(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_add_cart).getVisibility());
        com.youth.banner.Banner gallery = a.findViewById(R.id.banner);
        assertEquals(3, gallery.getRealCount());
        // Jumping to position 3 without a smooth scroll must bring up the jz_player view.
        gallery.setCurrentItem(3, false);
        waitFor(() -> a.findViewById(R.id.jz_player) != null);

        a.findViewById(R.id.tv_in_store).performClick();
        assertEquals("1", follow(a, StoreDetailActivity.class).getIntent().getStringExtra("store_id"));
        a.findViewById(R.id.tv_total_evaluate).performClick();
        GoodsEvaluateListActivity all = follow(a, GoodsEvaluateListActivity.class);
        waitFor(() -> shows(all, "物流很快"));
    }

    private static void chooseSpec(String... values) {
        // The spec sheet fills in asynchronously, so each value is awaited before it is tapped, in
        // the given order.
        for (String value : values) {
            waitFor(() -> find(value) != null);
            clickText(null, value);
        }
    }

    @Test
    public void aSpecChoiceAddsItsRowToTheCart() {
        String token = logIn().getUserToken();
        GoodsDetailActivity a = detail("1", "53度酱香典藏白酒");
        a.findViewById(R.id.tv_add_cart).performClick();
        chooseSpec("375ml", "礼盒");
        // 375ml with 礼盒 gives 1999.00 with 5 in stock. After 500ml is tapped, the price is 2599.00
        // with 10 in stock.
        assertTrue(shows(a, "¥1999.00"));
        assertTrue(shows(a, "库存5件"));
        chooseSpec("500ml");
        assertTrue(shows(a, "¥2599.00"));
        assertTrue(shows(a, "库存10件"));
        // iv_add beside 购买数量 raises the quantity to 2. The server stores that as buyNum 2 on spec
        // 11 (容量), value 111.
        clickNear("购买数量", R.id.iv_add);
        clickText(a, "确定");
        waitFor(() -> "6".equals(cartBadge(a)));
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        String cart = post("shopcartlist", "user_token", token).toString();
        assertTrue(cart.contains("\"buyNum\":2,\"firstSpecificationID\":11,\"firstSpecificationName\":\"容量\","
                + "\"firstSpecificationValueID\":111"));
    }

    @Test
    public void buyNowOpensTheOrderConfirm() {
        logIn();
        GoodsDetailActivity a = detail("4", "赤霞珠干红葡萄酒");
        a.findViewById(R.id.tv_to_pay).performClick();
        chooseSpec("500ml", "单瓶");
        waitFor(() -> find("确定") != null);
        clickText(a, "确定");
        // Confirming starts the order asynchronously, so the started intent is polled. A goods
        // order carries goods_count and a serializable CreateOrderInfo under order_info.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent order = shadowOf(a).peekNextStartedActivity();
        assertEquals(CreateOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("goods", order.getStringExtra("order_type"));
        assertEquals("1", order.getStringExtra("goods_count"));
        assertTrue(((CreateOrderInfo) order.getSerializableExtra("order_info")) != null);
    }

    @Test
    public void aSeckillNotYetStartedCannotBeBought() {
        // the 23:30 session compared with a local time around noon, whatever the hour of the run
        TimeZone zone = TimeZone.getDefault();
        // utcHour is the current UTC hour. The offset (12 − utcHour + 36) % 24 − 12 lies in
        // −12..+11 and puts local time at noon. For example, at 03:xx UTC, (12 − 3 + 36) % 24 =
        // 21, and 21 − 12 = +9, so GMT+09:00 reads 12:xx.
        long utcHour = System.currentTimeMillis() / 3600000 % 24;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", (int) ((12 - utcHour + 36) % 24) - 12)));
        try {
            aSeckillSessionNotStarted();
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private void aSeckillSessionNotStarted() {
        // A seckill goods whose session has not started shows 距开始, hides add-to-cart and disables
        // buy now.
        GoodsDetailActivity a = detail("11", "坚果秒杀礼盒");
        assertTrue(shows(a, "距开始"));
        assertEquals(View.GONE, a.findViewById(R.id.tv_add_cart).getVisibility());
        assertFalse(a.findViewById(R.id.tv_to_pay).isEnabled());
    }

    @Test
    public void reportACommentWithImages() throws Exception {
        logIn();
        GoodsEvaluateListActivity list = start(GoodsEvaluateListActivity.class, new Intent().putExtra("goods_id", "1"));
        waitFor(() -> shows(list, "物流很快"));
        clickNear("物流很快", R.id.rl_report);
        GoodsComplaintActivity report = follow(list, GoodsComplaintActivity.class);
        // A comment is reported with report_type 2, and the record must then carry that comment's
        // id as keyID.
        assertEquals("2", report.getIntent().getStringExtra("report_type"));
        waitFor(() -> shows(report, "辱骂攻击"));

        // Submit checks for a reason first, then for a description.
        clickText(report, "提交");
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        clickItem("辱骂攻击");
        clickText(report, "提交");
        assertEquals("请输入描述内容", ShadowToast.getTextOfLatestToast());

        ((EditText) report.findViewById(R.id.et_reason)).setText("评论骂人");
        ((ViewGroup) report.findViewById(R.id.iv_gallery_upload_image)).getChildAt(0).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(report).getNextStartedActivityForResult();
        // A 4×4 PNG is written to the cache dir and returned under
        // PictureSelector.EXTRA_RESULT_PATHS, after which the gallery must hold two children.
        File image = new File(report.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picks = new ArrayList<>();
        picks.add(image.getPath());
        shadowOf(report).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PictureSelector.EXTRA_RESULT_PATHS, picks));
        waitFor(() -> ((ViewGroup) report.findViewById(R.id.iv_gallery_upload_image)).getChildCount() == 2);

        clickText(report, "提交");
        waitFor(report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // The reported comment's id is found on the server by its text. The trailing comma in the
        // check stops an id such as 1 from matching 12.
        String commentId = "";
        for (com.google.gson.JsonElement c : post("commentlist", "goods_id", "1", "page_index", "1", "page_size", "15")
                .getAsJsonArray()) {
            if (c.getAsJsonObject().get("commentContent").getAsString().startsWith("物流很快")) {
                commentId = c.getAsJsonObject().get("commentID").getAsString();
            }
        }
        assertTrue(server.records("report").contains("\"keyID\":" + commentId + ","));
    }

    @Test
    public void reportTheGoodsFromItsPage() {
        logIn();
        GoodsDetailActivity a = detail("1", "53度酱香典藏白酒");
        a.findViewById(R.id.iv_complaint).performClick();
        GoodsComplaintActivity report = follow(a, GoodsComplaintActivity.class);
        waitFor(() -> shows(report, "虚假宣传"));
        clickItem("虚假宣传");
        ((EditText) report.findViewById(R.id.et_reason)).setText("年份不符");
        clickText(report, "提交");
        waitFor(report::isFinishing);
        // A goods report from its own page records keyID 1 with type 1.
        assertTrue(server.records("report").contains("\"keyID\":1,\"type\":1,"));
    }

    @Test
    public void shareAndCallTheStore() {
        GoodsDetailActivity a = detail("1", "53度酱香典藏白酒");
        // Sharing to 朋友圈 is expected to end with the 分享失败 toast.
        a.findViewById(R.id.iv_share).performClick();
        waitFor(() -> find("朋友圈") != null);
        clickItem("朋友圈");
        waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));

        // ll_custom shows the store phone. Confirming asks for a permission, granted here, after
        // which an ACTION_DIAL intent with the tel: URI is started.
        a.findViewById(R.id.ll_custom).performClick();
        waitFor(() -> shows(a, "13900000001"));
        clickText(a, "确定");
        answerPermissions(a, true);
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }
}
