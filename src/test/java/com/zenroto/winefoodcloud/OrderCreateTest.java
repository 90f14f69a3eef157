/*
 * Exercises order creation end to end. Each test logs in, fetches the confirm answer a caller
 * would pass, and opens CreateOrderActivity with it, or reaches that screen from the cart. It then
 * submits through the pay popup and checks the toasts and the server's order list. The static
 * payResult fields of the Alipay and WeChat tools decide the pay outcome; tests set them before
 * paying, and the @After method puts both back to 2. The token field is set first in each test and
 * read by the helpers.
 */
package com.zenroto.winefoodcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huahansoft.hhsoftsdkkit.third.alipay.HHSoftAlipayTools;
import com.huahansoft.hhsoftsdkkit.third.wechat.HHSoftWeChatTools;
import com.zenroto.winefoodcloud.activity.AddressActivity;
import com.zenroto.winefoodcloud.activity.goods.CreateOrderActivity;
import com.zenroto.winefoodcloud.activity.goods.PaySuccessActivity;
import com.zenroto.winefoodcloud.activity.order.OrderActivity;
import com.zenroto.winefoodcloud.activity.order.OrderDetailActivity;
import com.zenroto.winefoodcloud.base.MainActivity;
import com.zenroto.winefoodcloud.model.CreateOrderInfo;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OrderCreateTest extends ShopTestBase {
    private String token;

    /**
     * Runs after every test, so a payResult set by one test does not carry into the next through
     * the static fields.
     */
    @After
    public void payAnswersUnpaidAgain() {
        HHSoftAlipayTools.payResult = 2;
        HHSoftWeChatTools.payResult = 2;
    }

    /**
     * Returns the first entry of page 1 for the given mark_type, which the tests treat as the
     * newest order. It throws if that list is empty.
     */
    private JsonObject newestOrder(String markType) {
        return post("orderlist", "user_token", token, "mark_type", markType, "page", "1", "page_size", "15")
                .getAsJsonArray().get(0).getAsJsonObject();
    }

    /** The screen as its caller opens it: the confirm answer as order_info, then the caller's extras. */
    private CreateOrderActivity open(JsonElement info, String... extras) {
        // The JSON answer goes through Gson into CreateOrderInfo, so its field names must match
        // that model. Extras are read as key/value pairs; an odd count throws on the last key.
        Intent intent = new Intent().putExtra("order_info", new Gson().fromJson(info, CreateOrderInfo.class));
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return start(CreateOrderActivity.class, intent);
    }

    /**
     * One of goods 7 with spec values 711 and 721. openBuyNow passes the same ids as extras so the
     * screen matches what was confirmed.
     */
    private JsonElement buyNowOfOneSpicyChicken() {
        return post("orderconfirm", "user_token", token, "goods_id", "7", "first_spec_value_id", "711",
                "second_spec_value_id", "721", "buy_num", "1");
    }

    private CreateOrderActivity openBuyNow() {
        return open(buyNowOfOneSpicyChicken(), "order_type", "goods", "goods_id", "7", "first_id", "711",
                "second_id", "721", "goods_count", "1");
    }

    /**
     * Reads the bottom total as displayed, with its currency sign, for example "¥69.00".
     */
    private static String total(CreateOrderActivity order) {
        return ((TextView) order.findViewById(R.id.tv_btm_price)).getText().toString();
    }

    /** Submits, and in the pay popup picks the method of the row showing the text (none when null). */
    private void submitAndPay(CreateOrderActivity order, String method, int row) {
        // The popup is awaited before picking, because the method is found by its text on screen.
        // With a null method no row is chosen and only confirm is pressed.
        order.findViewById(R.id.tv_to_pay).performClick();
        waitFor(() -> shows(order, "选择支付方式"));
        if (method != null) {
            clickNear(method, row);
        }
        clickText(order, "确认支付");
    }

    @Test
    public void fromTheCartWithAChosenAddressAndAMemoTheServerRecordsTheOrderAndPayAnswersUnpaid() {
        token = logIn().getUserToken();
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.rb_main_cart).performClick();
        waitFor(() -> shows(main, "茅乡酒坊"));
        clickNear("茅乡酒坊", R.id.rl_select);
        main.findViewById(R.id.tv_to_pay).performClick();
        // Waits for the cart to start the order screen before follow turns that started intent
        // into the activity.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        CreateOrderActivity order = follow(main, CreateOrderActivity.class);
        assertTrue(shows(order, "河南省郑州市金水区经三路15号院2号楼"));
        assertTrue(shows(order, "¥20.00") && shows(order, "包邮"));
        assertEquals("¥248.00", total(order));

        order.findViewById(R.id.ll_address).performClick();
        // The request is captured before follow, so returnResult can answer that same request with
        // the chosen address.
        Intent pick = shadowOf(order).peekNextStartedActivityForResult().intent;
        AddressActivity picker = follow(order, AddressActivity.class);
        waitFor(() -> shows(picker, "望京SOHO T1"));
        clickNear("望京SOHO T1", R.id.ll_content);
        returnResult(order, pick, picker);
        assertTrue(shows(order, "北京市北京市朝阳区望京SOHO T1"));

        ((EditText) order.findViewById(R.id.et_mark)).setText("请下午送");
        submitAndPay(order, "支付宝支付", R.id.ll_ali_pay);
        // With payResult at 2 the failure toast shows and the screen stays open. The order is
        // still recorded, as the following lines check.
        waitFor(() -> "支付失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(order.isFinishing());

        JsonObject placed = newestOrder("1");
        assertEquals("望京SOHO T1", placed.get("addressDetails").getAsString());
        assertEquals("请下午送", placed.get("memo").getAsString());
        assertEquals(248, placed.get("payAmount").getAsDouble(), 0.001);
        // The bought cart item is gone once the order is placed, even though payment failed.
        assertFalse(post("shopcartlist", "user_token", token).toString().contains("仁怀酱香老酒"));
    }

    @Test
    public void buyNowAddsThePostageAndAWeChatPaymentLeadsToPaySuccess() {
        token = logIn().getUserToken();
        CreateOrderActivity order = openBuyNow();
        assertTrue(shows(order, "¥10.00") && shows(order, "暂无可用优惠券"));
        assertEquals("¥69.00", total(order));
        ((EditText) order.findViewById(R.id.et_mark)).setText("周末送达\"放门卫\"");
        // Set before submitting so the WeChat tool reports success, which finishes the order
        // screen and starts PaySuccessActivity.
        HHSoftWeChatTools.payResult = 1;
        submitAndPay(order, "微信支付", R.id.ll_wx_pay);
        waitFor(order::isFinishing);
        JsonObject placed = newestOrder("1");
        assertEquals(69, placed.get("payAmount").getAsDouble(), 0.001);
        String id = placed.get("orderID").getAsString();
        assertEquals("周末送达\"放门卫\"", post("orderdetail", "user_token", token, "order_id", id)
                .getAsJsonObject().get("memo").getAsString());
        OrderDetailActivity detail = start(OrderDetailActivity.class, new Intent().putExtra("order_id", id));
        TextView memo = detail.findViewById(R.id.tv_order_memo);
        waitFor(() -> "周末送达\"放门卫\"".equals(memo.getText().toString()));

        // Follows the start made on success, then tries both buttons. The second is tried on a
        // fresh instance, and both instances are expected to finish.
        PaySuccessActivity paid = follow(order, PaySuccessActivity.class);
        paid.findViewById(R.id.tv_order).performClick();
        follow(paid, OrderActivity.class);
        PaySuccessActivity again = start(PaySuccessActivity.class, new Intent());
        again.findViewById(R.id.tv_home).performClick();
        follow(again, MainActivity.class);
        assertTrue(paid.isFinishing() && again.isFinishing());
    }

    @Test
    public void buyAgainOrdersTheSameGoodsAndACancelledPaymentKeepsTheScreen() {
        token = logIn().getUserToken();
        // mark_type 5 selects an existing order to buy again; its id goes both to the confirm call
        // and into the extras.
        String id = newestOrder("5").get("orderID").getAsString();
        CreateOrderActivity order = open(post("orderconfirmordersecbuy", "user_token", token, "order_id", id),
                "order_type", "order_list", "order_id", id);
        assertEquals("¥207.00", total(order));
        // No method is chosen yet, so the toast asking for one appears and nothing is paid.
        submitAndPay(order, null, 0);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // 3 makes Alipay report a cancel. The popup is still open, so the method and confirm are
        // clicked directly.
        HHSoftAlipayTools.payResult = 3;
        clickNear("支付宝支付", R.id.ll_ali_pay);
        clickText(order, "确认支付");
        waitFor(() -> "您已取消支付！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(order.isFinishing());
        // Buying again created a new order that copies the goods line: goods 6, quantity 3.
        JsonObject line = newestOrder("1").getAsJsonArray("lsGoods").get(0).getAsJsonObject();
        assertEquals(6, line.get("goodsID").getAsInt());
        assertEquals(3, line.get("buyNum").getAsInt());

        // Cleared so the next assertion must see a fresh toast, proving the method chosen in the
        // cancelled attempt was not kept.
        ShadowToast.reset();
        submitAndPay(order, null, 0);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoAddressTheOrderIsNotSubmitted() {
        token = logIn().getUserToken();
        // Deletes every address of the user so the screen opens with none.
        for (JsonElement a : post("useraddresslist", "user_token", token).getAsJsonArray()) {
            post("deluseraddressinfo", "user_token", token, "address_id", a.getAsJsonObject().get("addressID").getAsString());
        }
        CreateOrderActivity order = openBuyNow();
        assertTrue(shows(order, "请添加收货地址"));
        order.findViewById(R.id.tv_to_pay).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // The popup never opened, so submission stopped at the address check.
        assertFalse(shows(order, "选择支付方式"));
    }
}
