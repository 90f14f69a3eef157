/*
 * Tests the cart tab of MainActivity after a login: selection and totals, checkout, count changes,
 * deleting lines and clearing invalid goods. openCart sets the token that serverCount uses to read
 * the server's cart, so each UI check can be paired with the stored state.
 */
package com.zenroto.winefoodcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenroto.winefoodcloud.activity.goods.CreateOrderActivity;
import com.zenroto.winefoodcloud.base.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CartTest extends ShopTestBase {
    private String token;

    private MainActivity openCart() {
        token = logIn().getUserToken();
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.rb_main_cart).performClick();
        waitFor(() -> shows(main, "赤霞珠干红葡萄酒") && shows(main, "老款西拉干红（已下架）"));
        return main;
    }

    /** The server's count of the goods in the cart, or 0 when it has no such line. */
    private int serverCount(String list, String goodsName) {
        // list names the JSON array to search, such as shopCartList or invalidShopCartList. Each
        // entry is a store holding goodsList lines, and the first name match wins.
        for (JsonElement store : post("shopcartlist", "user_token", token).getAsJsonObject().getAsJsonArray(list)) {
            for (JsonElement line : store.getAsJsonObject().getAsJsonArray("goodsList")) {
                JsonObject l = line.getAsJsonObject();
                if (goodsName.equals(l.get("goodsName").getAsString())) {
                    return l.get("buyNum").getAsInt();
                }
            }
        }
        return 0;
    }

    /**
     * Toasts can arrive after a network reply, so the latest toast is polled. Callers reset toasts
     * first so an older identical toast cannot satisfy the wait.
     */
    private void awaitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void selectingItemsStoresAndAllSumsTheSelectionAndChecksItOut() {
        MainActivity main = openCart();
        assertTrue(shows(main, "失效商品"));
        clickNear("仁怀酱香老酒", R.id.rl_select);
        // Selecting the 醇香葡萄酒庄 store row adds its goods: 268 + 396 = 664, and the checkout count
        // goes from 1 to 3. 全选 then gives 753 and 4, and a second tap clears the total to 0.00.
        assertTrue(shows(main, "¥268.00") && shows(main, "结算(1)"));
        clickNear("醇香葡萄酒庄", R.id.rl_select);
        assertTrue(shows(main, "¥664.00") && shows(main, "结算(3)"));
        clickText(main, "全选");
        assertTrue(shows(main, "¥753.00") && shows(main, "结算(4)"));
        clickText(main, "全选");
        assertTrue(shows(main, "¥0.00"));

        clickNear("仁怀酱香老酒", R.id.rl_select);
        clickNear("赤霞珠干红葡萄酒", R.id.rl_select);
        main.findViewById(R.id.tv_to_pay).performClick();
        // Checkout starts CreateOrderActivity after an asynchronous step, so the started intent is
        // polled. cart_ids joins the two selected ids with commas.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).peekNextStartedActivity();
        assertEquals("cart", next.getStringExtra("order_type"));
        assertEquals(2, next.getStringExtra("cart_ids").split(",").length);
        CreateOrderActivity order = follow(main, CreateOrderActivity.class);
        // 268 − a 20 coupon, and 396 post-free
        assertEquals("¥644.00", ((TextView) order.findViewById(R.id.tv_btm_price)).getText().toString());
    }

    @Test
    public void plusAndMinusChangeTheCountButNeverBelowOne() {
        MainActivity main = openCart();
        // iv_add raises the count to 2 both on screen and on the server.
        clickNear("仁怀酱香老酒", R.id.iv_add);
        awaitToast("修改成功");
        TextView count = near("仁怀酱香老酒", R.id.tv_goods_count);
        assertEquals("2", count.getText().toString());
        assertEquals(2, serverCount("shopCartList", "仁怀酱香老酒"));

        clickNear("仁怀酱香老酒", R.id.rl_select);
        // Clears the earlier 修改成功 so awaitToast can only match the toast from the next cut.
        ShadowToast.reset();
        clickNear("仁怀酱香老酒", R.id.iv_cut);
        awaitToast("修改成功");
        assertTrue(shows(main, "¥268.00"));
        ShadowToast.reset();
        // At count 1 a second cut must send nothing. After half a second there is still no toast
        // and the server still holds 1.
        clickNear("仁怀酱香老酒", R.id.iv_cut);
        long until = System.currentTimeMillis() + 500; // a request, had one gone out, is answered by then
        waitFor(() -> System.currentTimeMillis() > until);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, serverCount("shopCartList", "仁怀酱香老酒"));
    }

    @Test
    public void deleteNeedsASelectionAndRemovesTheSelectedLines() {
        MainActivity main = openCart();
        // With nothing selected, checkout and delete both refuse with the same toast, and checkout
        // starts no activity.
        main.findViewById(R.id.tv_to_pay).performClick();
        assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).peekNextStartedActivity());
        clickText(main, "编辑");
        clickText(main, "删除");
        assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());

        clickNear("每日坚果混合装", R.id.rl_select);
        clickText(main, "删除");
        awaitToast("删除成功");
        waitFor(() -> !shows(main, "每日坚果混合装"));
        assertEquals(0, serverCount("shopCartList", "每日坚果混合装"));
        // After the delete, tv_delete is hidden again and nothing stays selected, so checkout
        // refuses once more.
        assertEquals(View.GONE, main.findViewById(R.id.tv_delete).getVisibility());
        ShadowToast.reset();
        main.findViewById(R.id.tv_to_pay).performClick();
        assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearingTheInvalidGoodsHidesTheirSection() {
        MainActivity main = openCart();
        // Clearing invalid goods empties invalidShopCartList but leaves the valid line 仁怀酱香老酒 at
        // count 1.
        clickText(main, "清空失效商品");
        awaitToast("删除成功");
        waitFor(() -> !shows(main, "失效商品"));
        assertEquals(0, serverCount("invalidShopCartList", "老款西拉干红（已下架）"));
        assertEquals(1, serverCount("shopCartList", "仁怀酱香老酒"));
    }
}
