/*
 * Tests the order screens against the shop server's seeded orders: the order list with its tabs
 * and paging, the after-sales list, the detail in each state, and the actions reached from them.
 * Helpers read each list row as a summary, its status text joined by '|' to its visible buttons,
 * and compare these with ALL_ROWS. Every action is checked on screen and again by reading the
 * order back from the server through post. setState rewrites orders inside the server when a test
 * needs a state the seed has used up. The tall screen qualifier lets every row lay out at once.
 */
package com.zenroto.winefoodcloud.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.ShopTestBase;
import com.zenroto.winefoodcloud.activity.goods.CreateOrderActivity;
import com.zenroto.winefoodcloud.activity.order.OrderActivity;
import com.zenroto.winefoodcloud.activity.order.FillOrderLogisticsActivity;
import com.zenroto.winefoodcloud.activity.order.LookLogisticsActivity;
import com.zenroto.winefoodcloud.activity.order.OrderApplyRefundActivity;
import com.zenroto.winefoodcloud.activity.order.OrderComplaintActivity;
import com.zenroto.winefoodcloud.activity.order.OrderDetailActivity;
import com.zenroto.winefoodcloud.activity.order.OrderEvaluateActivity;
import com.zenroto.winefoodcloud.activity.order.RefundOrderActivity;
import com.zenroto.winefoodcloud.activity.user.ComplaintDetailActivity;
import com.zenroto.winefoodcloud.activity.user.ComplaintListActivity;
import com.zenroto.winefoodcloud.base.PictureBrowserActivity;
import com.huahansoft.hhsoftsdkkit.picture.PictureSelector;
import app.storage.StoragePaths;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Orders and after-sales: the lists, the detail in each state, and each action on the server. */
@Config(qualifiers = "w360dp-h8000dp")
public class OrderTest extends ShopTestBase {
    /**
     * Summaries of the 14 seeded orders in the order the all-orders tab lists them. Its size is
     * the row count orders() waits for, and entries 1 to 8 are the after-sales list.
     */
    static final List<String> ALL_ROWS = Arrays.asList("待支付|去支付", "已退换|删除", "已退款|删除", "退款中",
            "已完成|删除", "被驳回|删除", "已受理", "已受理|填写单号", "售后中|取消申请", "已取消|删除|再次购买",
            "已完成|删除|投诉|再次购买", "待评价|删除|投诉|申请退款|立即评价", "待收货|查看物流|确认收货", "待发货|申请退款");

    /** The order rows of the shown tab, each as its label and the buttons it shows. */
    static List<View> rows(Activity a) {
        ViewPager2 pager = a.findViewById(R.id.view_pager);
        // ViewPager2 holds its pages in an inner RecyclerView at child 0; the current item's view
        // holder is the shown tab.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        List<View> out = new ArrayList<>();
        ViewGroup page = (ViewGroup) pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
        for (int i = 0; i < page.getChildCount(); i++) {
            collectRows(page.getChildAt(i), out);
        }
        return out;
    }

    private static void collectRows(View v, List<View> out) {
        // A row is a direct child of a RecyclerView that contains a status view. rv_list is
        // excluded by id so the search descends into the list. Once a row is taken, its own
        // children are not searched.
        if (v.getId() != R.id.rv_list && v.findViewById(R.id.tv_order_status) != null && v.getParent() instanceof RecyclerView) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectRows(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static String summary(View row) {
        StringBuilder s = new StringBuilder(((TextView) row.findViewById(R.id.tv_order_status)).getText());
        // The status comes first, then the four button slots in this fixed order, each only if
        // visible. ll_delete is not a TextView, so it is written as the delete label. Example: a
        // row showing only its left and right buttons gives 待收货|查看物流|确认收货.
        for (int id : new int[]{R.id.ll_delete, R.id.tv_btm_left, R.id.tv_btm_center, R.id.tv_btm_right}) {
            View v = row.findViewById(id);
            if (v.getVisibility() == View.VISIBLE) {
                s.append('|').append(v instanceof TextView ? ((TextView) v).getText() : "删除");
            }
        }
        return s.toString();
    }

    static List<String> summaries(Activity a) {
        List<String> out = new ArrayList<>();
        for (View row : rows(a)) {
            out.add(summary(row));
        }
        return out;
    }

    static View row(Activity a, String summary) {
        for (View row : rows(a)) {
            if (summary(row).equals(summary)) {
                return row;
            }
        }
        // The failure lists every current summary, so a changed button set shows in the message.
        throw new AssertionError("no row " + summary + " in " + summaries(a));
    }

    static void tab(Activity a, int index) {
        List<View> titles = new ArrayList<>();
        // Tab titles are the ClipPagerTitleView instances in layout order, so index 0 is the first
        // tab.
        collectTitles(a.getWindow().getDecorView(), titles);
        titles.get(index).performClick();
        // 300 ms of looper time lets the pager switch before callers wait for the new page's rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static void collectTitles(View v, List<View> out) {
        if (v instanceof ClipPagerTitleView) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTitles(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Lets the one-second guard against quick repeated taps pass. */
    @Before
    public void pause() {
        try {
            // Sleeps on the real clock because the tap guard reads real time. 1100 ms clears its
            // one-second window with a margin. Some tests call this again between screens.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    static void confirm() {
        // clickText ignores its activity argument and searches every window, which reaches the
        // dialog opened by the previous tap.
        clickText(null, "确定");
    }

    /** The seeded order in this state (and after-sale handle state), read from the server. */
    JsonObject order(String token, int state, int handle) {
        // Reads up to 50 orders in one page and returns the first one matching both states, or
        // null when none matches.
        for (JsonElement e : post("orderlist", "user_token", token, "mark_type", "0", "page", "1", "page_size", "50").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("orderState").getAsInt() == state && o.get("handleState").getAsInt() == handle) {
                return o;
            }
        }
        return null;
    }

    JsonObject detail(String token, JsonObject order) {
        JsonElement d = post("orderdetail", "user_token", token, "order_id", order.get("orderID").getAsString());
        // The result is an object only while the order exists. Otherwise null comes back, which
        // the delete test checks for.
        return d.isJsonObject() ? d.getAsJsonObject() : null;
    }

    static OrderActivity orders() {
        OrderActivity a = start(OrderActivity.class, new Intent());
        // Waits until every seeded row is laid out.
        waitFor(() -> rows(a).size() == ALL_ROWS.size());
        return a;
    }

    static OrderDetailActivity openDetail(String orderId) {
        OrderDetailActivity d = start(OrderDetailActivity.class, new Intent().putExtra("order_id", orderId));
        // its own window: an earlier detail may still show its order
        waitFor(() -> texts(d.getWindow().getDecorView()).toString().contains("订单编号"));
        return d;
    }

    @Test
    public void theListLoadsItsNextPageAtTheEnd() {
        // Takes the first address and the first order listed for mark_type 5, then reorders it
        // twice. That gives 16 orders against the 14 seeded rows.
        String token = logIn().getUserToken();
        String address = post("useraddresslist", "user_token", token, "page_index", "1", "page_size", "15")
                .getAsJsonArray().get(0).getAsJsonObject().get("addressID").getAsString();
        String done = post("orderlist", "user_token", token, "page", "1", "page_size", "15", "mark_type", "5")
                .getAsJsonArray().get(0).getAsJsonObject().get("orderID").getAsString();
        for (int i = 0; i < 2; i++) {
            post("againaddorder", "user_token", token, "order_id", done, "user_address_id", address, "order_memo", "");
        }
        OrderActivity a = start(OrderActivity.class, new Intent());
        // 15 rows a page: the 16th comes from page 2, appended when the list reaches its end
        waitFor(() -> rows(a).size() == ALL_ROWS.size() + 2);
    }

    @Test
    public void ordersByStateShowEachStatesButtonsAndOpenTheDetail() {
        logIn();
        OrderActivity a = orders();
        // The all-orders tab shows the seed in ALL_ROWS order, and the unpaid row also shows its
        // remaining payment time.
        assertEquals(ALL_ROWS, summaries(a));
        waitFor(() -> shows(a, "剩余支付时间：24分"));

        // Tab 3 narrows the list to the one order with the 待收货 status. Tapping that row opens its
        // detail, which receives order_state 3.
        tab(a, 3);
        waitFor(() -> summaries(a).equals(List.of("待收货|查看物流|确认收货")));
        rows(a).get(0).performClick();
        OrderDetailActivity d = follow(a, OrderDetailActivity.class);
        assertEquals(3, d.getIntent().getIntExtra("order_state", 0));
        waitFor(() -> shows(d, "到时将自动确认收货"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void rowsScrolledBackIntoViewShowTheirOwnStateAndButtons() {
        logIn();
        OrderActivity a = start(OrderActivity.class, new Intent());
        waitFor(() -> !rows(a).isEmpty());
        // Every row has the same parent, the list scrolled below.
        RecyclerView list = (RecyclerView) rows(a).get(0).getParent();
        // down to the end and back up, so rows are recycled for orders in other states
        for (int step = 0; step < 80; step++) {
            // 40 steps of 150 px down, then 40 back up, so 6000 px each way.
            list.scrollBy(0, step < 40 ? 150 : -150);
            shadowOf(Looper.getMainLooper()).idle();
            for (View row : rows(a)) {
                // Each laid-out row must match the seed entry at its adapter position. A recycled
                // view that kept an earlier order's buttons fails here.
                assertEquals(ALL_ROWS.get(list.getChildAdapterPosition(row)), summary(row));
            }
        }
    }

    private static String detailSummary(Activity d) {
        StringBuilder s = new StringBuilder();
        // isShown also checks the ancestors. Each shown text is followed by '|', so a detail
        // showing only its state gives one trailing bar, as in 待退款|.
        for (int id : new int[]{R.id.tv_order_state, R.id.tv_btm_left, R.id.tv_btm_center, R.id.tv_btm_right,
                R.id.tv_apply_cancel, R.id.tv_fill_cancel, R.id.tv_fill_no}) {
            TextView v = d.findViewById(id);
            if (v.isShown()) {
                s.append(v.getText()).append('|');
            }
        }
        return s.toString();
    }

    @Test
    public void theDetailShowsEachStatesButtonsCountdownsAndCopies() {
        String token = logIn().getUserToken();
        // Pairs of order state and handle state, matched by index with expected. States 10 and 11
        // give the same summary.
        int[][] states = {{1, 0}, {2, 0}, {3, 0}, {4, 0}, {5, 0}, {6, 0}, {7, 1}, {8, 2}, {9, 0}, {10, 0}, {11, 0}};
        String[] expected = {"待付款|取消订单|立即支付|", "待发货|申请退款|", "待收货|申请退款|查看物流|确认收货|",
                "待评价|删除订单|申请退款|立即评价|", "交易完成|删除订单|投诉|再次购买|", "交易关闭|删除订单|再次购买|",
                "已退款|撤销申请|", "待回寄|取消申请|填写单号|", "待退款|", "退货完成|", "退货完成|"};
        ClipboardManager clip = (ClipboardManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        for (int i = 0; i < states.length; i++) {
            JsonObject o = order(token, states[i][0], states[i][1]);
            OrderDetailActivity d = openDetail(o.get("orderID").getAsString());
            assertEquals(expected[i], detailSummary(d));
            // Only the unpaid order is checked for its countdown and for copying orderSn to the
            // clipboard.
            if (states[i][0] == 1) {
                waitFor(() -> shows(d, "剩余24分"));
                assertTrue(shows(d, "秒，超时订单将自动取消"));
                d.findViewById(R.id.tv_order_copy).performClick();
                assertEquals(o.get("orderSn").getAsString(), clip.getPrimaryClip().getItemAt(0).getText().toString());
            }
            // For state 9 the detail names the return courier, and its copy button puts
            // backLogisticsSN on the clipboard.
            if (states[i][0] == 9) {
                assertTrue(shows(d, "快递公司：中通快递"));
                d.findViewById(R.id.tv_logistics_copy).performClick();
                assertEquals(o.get("backLogisticsSN").getAsString(), clip.getPrimaryClip().getItemAt(0).getText().toString());
            }
            // Closes each detail before the next one opens.
            d.finish();
        }
    }

    @Test
    public void listButtonsConfirmReceiptWithdrawAndDelete() {
        String token = logIn().getUserToken();
        // Reads the three orders before acting, so their ids can be checked on the server
        // afterwards.
        JsonObject shipped = order(token, 3, 0), applied = order(token, 7, 1), cancelled = order(token, 6, 0);
        OrderActivity a = orders();

        row(a, "待收货|查看物流|确认收货").findViewById(R.id.tv_btm_right).performClick();
        assertTrue(shows(a, "是否要确认收货？"));
        confirm();
        // Both halves of the wait are needed because the seed already has a 待评价 row. contains
        // alone would hold before the tap took effect.
        waitFor(() -> summaries(a).contains("待评价|删除|投诉|申请退款|立即评价") && !summaries(a).contains("待收货|查看物流|确认收货"));
        assertEquals(4, detail(token, shipped).get("orderState").getAsInt());

        // Withdrawing is confirmed without a dialog and returns the order to state 2.
        row(a, "售后中|取消申请").findViewById(R.id.tv_btm_right).performClick();
        waitFor(() -> !summaries(a).contains("售后中|取消申请"));
        assertEquals(2, detail(token, applied).get("orderState").getAsInt());

        row(a, "已取消|删除|再次购买").findViewById(R.id.ll_delete).performClick();
        assertTrue(shows(a, "是否要删除订单？"));
        confirm();
        waitFor(() -> !summaries(a).contains("已取消|删除|再次购买"));
        // Once deleted, the order's detail no longer answers with an object.
        assertEquals(null, detail(token, cancelled));
    }

    @Test
    public void theDetailCancelsAnUnpaidOrder() {
        String token = logIn().getUserToken();
        JsonObject unpaid = order(token, 1, 0);
        OrderDetailActivity d = openDetail(unpaid.get("orderID").getAsString());
        clickText(d, "取消订单");
        confirm();
        waitFor(d::isFinishing);
        // Cancelling from the detail closes it and sets state 6 on the server.
        assertEquals(6, detail(token, unpaid).get("orderState").getAsInt());
    }

    @Test
    public void buyAgainOpensOrderConfirmationWithTheOrdersGoods() {
        logIn();
        OrderActivity a = orders();
        row(a, "已完成|删除|投诉|再次购买").findViewById(R.id.tv_btm_right).performClick();
        // The confirmation screen starts only after further looper work, so its start is awaited
        // before following it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        CreateOrderActivity c = follow(a, CreateOrderActivity.class);
        assertEquals("order_list", c.getIntent().getStringExtra("order_type"));
        waitFor(() -> shows(c, "原浆精酿啤酒"));
    }

    @Test
    public void afterSalesTabsShowTheirOrders() {
        logIn();
        RefundOrderActivity a = start(RefundOrderActivity.class, new Intent());
        // The after-sales list shows eight rows, ALL_ROWS indices 1 through 8, because subList's
        // end index is exclusive.
        waitFor(() -> summaries(a).size() == 8);
        assertEquals(ALL_ROWS.subList(1, 9), summaries(a));
        String[][] tabs = {{"已完成|删除", "被驳回|删除", "已受理", "售后中|取消申请"}, {"已受理|填写单号"}, {"退款中"},
                {"已退换|删除", "已退款|删除"}};
        for (int i = 0; i < tabs.length; i++) {
            tab(a, i + 1);
            List<String> expected = Arrays.asList(tabs[i]);
            // expected is declared inside the loop so the lambda captures an effectively final
            // value for each tab.
            waitFor(() -> summaries(a).equals(expected));
        }
    }

    private static String toast() {
        // Read right after each tap, so the latest toast is the message that tap produced.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void applyForARefundChecksEachFieldAndSubmits() {
        String token = logIn().getUserToken();
        JsonObject o = order(token, 2, 0);
        OrderActivity a = orders();
        row(a, "待发货|申请退款").findViewById(R.id.tv_btm_left).performClick();
        OrderApplyRefundActivity r = follow(a, OrderApplyRefundActivity.class);
        // For an order in state 2, apply_type 2 offers only 仅退款.
        assertEquals("2", r.getIntent().getStringExtra("apply_type"));
        waitFor(() -> shows(r, "商品破损"));
        assertTrue(shows(r, "仅退款") && !shows(r, "退货退款"));
        String[] toasts = {"请选择售后类型", "请选择退款原因", "请输入退款说明", "请输入正确的手机号"};
        Runnable[] fills = {() -> clickText(r, "仅退款"), () -> clickText(r, "商品破损"),
                () -> ((EditText) r.findViewById(R.id.refund_desc_edit)).setText("拍错了"),
                () -> ((EditText) r.findViewById(R.id.phone_edit)).setText("13800000000")};
        // Each submit stops at the first empty field. Its toast is checked, then that field is
        // filled, so the four messages must come in this order. The fifth submit passes.
        for (int i = 0; i < toasts.length; i++) {
            clickText(r, "提交");
            assertEquals(toasts[i], toast());
            fills[i].run();
        }
        clickText(r, "提交");
        waitFor(r::isFinishing);
        JsonObject after = detail(token, o);
        // Submitting moves the order to state 7 with refundType 1 and the chosen reason.
        assertEquals(7, after.get("orderState").getAsInt());
        assertEquals(1, after.get("refundType").getAsInt());
        assertEquals("商品破损", after.get("refundReason").getAsString());
    }

    @Test
    public void eachStateOffersTheRefundTypeItAllows() {
        String token = logIn().getUserToken();
        OrderDetailActivity d = openDetail(order(token, 2, 0).get("orderID").getAsString());
        d.findViewById(R.id.tv_btm_left).performClick();
        // getNextStartedActivity consumes the intent it returns, so the second call proves nothing
        // else was started.
        assertEquals("2", shadowOf(d).getNextStartedActivity().getStringExtra("apply_type"));
        assertEquals(null, shadowOf(d).getNextStartedActivity());
        // Without this pause, the next screen's tap would fall within a second of the last one.
        pause();
        OrderDetailActivity shipped = openDetail(order(token, 3, 0).get("orderID").getAsString());
        shipped.findViewById(R.id.tv_btm_left).performClick();
        OrderApplyRefundActivity r = follow(shipped, OrderApplyRefundActivity.class);
        // A shipped order offers only 退货退款.
        assertTrue(shows(r, "退货退款") && !shows(r, "仅退款"));
        pause();
        OrderActivity a = orders();
        row(a, "待评价|删除|投诉|申请退款|立即评价").findViewById(R.id.tv_btm_center).performClick();
        // On the 待评价 row the refund button is the center slot, and it sends apply_type 4.
        assertEquals("4", shadowOf(a).getNextStartedActivity().getStringExtra("apply_type"));
    }

    @Test
    public void fillTheReturnLogisticsFromTheListAndFromTheDetail() {
        String token = logIn().getUserToken();
        JsonObject accepted = order(token, 8, 2);
        OrderActivity a = orders();
        row(a, "已受理|填写单号").findViewById(R.id.tv_btm_left).performClick();
        FillOrderLogisticsActivity f = follow(a, FillOrderLogisticsActivity.class);
        assertTrue(shows(f, "联系人：茅乡酒坊"));
        // The form checks the courier first, then the number.
        clickText(f, "提交");
        assertEquals("请填写物流公司", toast());
        ((EditText) f.findViewById(R.id.et_logistics)).setText("中通快递");
        clickText(f, "提交");
        assertEquals("请填写物流单号", toast());
        ((EditText) f.findViewById(R.id.et_logistics_no)).setText("ZT123");
        clickText(f, "提交");
        waitFor(f::isFinishing);
        JsonObject after = detail(token, accepted);
        // Submitting moves the order to state 9 and stores the number as backLogisticsSN. The list
        // still open beneath the form then swaps its fill-number row for 退款中.
        assertEquals(9, after.get("orderState").getAsInt());
        assertEquals("ZT123", after.get("backLogisticsSN").getAsString());
        waitFor(() -> summaries(a).contains("退款中") && !summaries(a).contains("已受理|填写单号"));

        // from the detail, the form answers RESULT_OK and the detail closes
        accepted = order(token, 1, 0);
        // The seed's only order in state 8 with handle 2 was used above, so an unpaid order is put
        // into that state.
        setState(accepted, 8, 2);
        pause();
        OrderDetailActivity d = openDetail(accepted.get("orderID").getAsString());
        d.findViewById(R.id.tv_fill_no).performClick();
        // The detail passes type 2 to the form.
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals("2", next.getStringExtra("type"));
        // Started directly instead of through follow, so the test keeps the intent and can hand
        // the result back to the detail.
        FillOrderLogisticsActivity f2 = start(FillOrderLogisticsActivity.class, next);
        ((EditText) f2.findViewById(R.id.et_logistics)).setText("顺丰速运");
        ((EditText) f2.findViewById(R.id.et_logistics_no)).setText("SF1");
        f2.findViewById(R.id.tv_commit).performClick();
        waitFor(f2::isFinishing);
        // Delivers the form's result to the detail as the system would, and the detail finishes on
        // it.
        shadowOf(d).receiveResult(next, shadowOf(f2).getResultCode(), shadowOf(f2).getResultIntent());
        assertTrue(d.isFinishing());
    }

    /** Puts an order into a state on the server stand-in, as its staff would. */
    private void setState(JsonObject order, int state, int handle) {
        try {
            // Reads the server's state object and its orders list by reflection. Every order with
            // the same orderID is changed in place, so later server answers report the new states.
            java.lang.reflect.Field f = server.getClass().getDeclaredField("state");
            f.setAccessible(true);
            Object st = f.get(server);
            java.lang.reflect.Field orders = st.getClass().getDeclaredField("orders");
            orders.setAccessible(true);
            for (Object x : (List<?>) orders.get(st)) {
                JsonObject o = (JsonObject) x;
                if (o.get("orderID").equals(order.get("orderID"))) {
                    o.addProperty("orderState", state);
                    o.addProperty("handleState", handle);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void viewTheLogisticsAndCopyTheNumber() {
        String token = logIn().getUserToken();
        JsonObject shipped = order(token, 3, 0);
        OrderActivity a = orders();
        row(a, "待收货|查看物流|确认收货").findViewById(R.id.tv_btm_left).performClick();
        LookLogisticsActivity l = follow(a, LookLogisticsActivity.class);
        assertTrue(shows(l, "发货快递：顺丰速运"));
        assertTrue(shows(l, "53度酱香典藏白酒"));
        clickText(l, "复制");
        assertEquals(shipped.get("deliverySN").getAsString(), clipboard());
    }

    private static String clipboard() {
        ClipboardManager clip = (ClipboardManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        return clip.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The picker answers with new image files. */
    private static void pick(Activity a, int count) {
        // The intent the screen started for a result; it is answered below.
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            try {
                java.io.File f = java.io.File.createTempFile("pick", ".png");
                // Each file gets five bytes, the last being its index, so picked files differ in
                // content.
                java.nio.file.Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i});
                paths.add(f.getPath());
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        }
        // Answers RESULT_OK with the paths under PictureSelector's extra, then runs the looper so
        // the screen adds them.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PictureSelector.EXTRA_RESULT_PATHS, paths));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void complainAboutAnOrderWithImages() {
        String token = logIn().getUserToken();
        JsonObject o = order(token, 4, 0);
        OrderActivity a = orders();
        row(a, "待评价|删除|投诉|申请退款|立即评价").findViewById(R.id.tv_btm_left).performClick();
        OrderComplaintActivity c = follow(a, OrderComplaintActivity.class);
        // The complaint form shows the order's number.
        assertTrue(shows(c, o.get("orderSn").getAsString()));
        String[] toasts = {"请输入内容描述", "请输入投诉人姓名", "请输入正确的手机号", "请同意投诉内容均为真实信息保证"};
        Runnable[] fills = {() -> ((EditText) c.findViewById(R.id.desc_edit)).setText("坚果受潮"),
                () -> ((EditText) c.findViewById(R.id.name_edit)).setText("王小明"),
                () -> ((EditText) c.findViewById(R.id.phone_edit)).setText("13800000000"),
                () -> clickText(c, "我已阅读并同意投诉须知")};
        // Same pattern as the refund form: description, name, phone and the agreement are checked
        // in that order.
        for (int i = 0; i < toasts.length; i++) {
            clickText(c, "提交");
            assertEquals(toasts[i], toast());
            fills[i].run();
        }
        ((View) find("+").getParent()).performClick();
        // The tile tapped just before is the parent of the '+' text, and the picker it started is
        // answered here with two images.
        pick(c, 2);
        clickText(c, "提交");
        waitFor(c::isFinishing);
        JsonObject made = post("userordercomplaintlist", "user_token", token, "page_index", "1", "page_size", "15")
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("坚果受潮", made.get("complaintDesc").getAsString());
        assertEquals("王小明", made.get("contactName").getAsString());
        assertEquals(o.get("orderID"), made.get("orderID"));
        // The complaint's list holds one entry per picked image.
        assertEquals(2, made.getAsJsonArray("list").size());
    }

    @Test
    public void evaluateEveryItemWithStarsTextAndImages() {
        String token = logIn().getUserToken();
        JsonObject o = order(token, 2, 0);
        // Puts the order into state 4 so the detail's right button opens the evaluation.
        setState(o, 4, 0);
        OrderDetailActivity d = openDetail(o.get("orderID").getAsString());
        d.findViewById(R.id.tv_btm_right).performClick();
        Intent next = shadowOf(d).getNextStartedActivity();
        OrderEvaluateActivity e = start(OrderEvaluateActivity.class, next);
        clickText(e, "提交");
        assertEquals("请给商家服务态度打分", toast());
        ((RatingBar) e.findViewById(R.id.store_rating_bar)).setRating(4);
        RecyclerView items = e.findViewById(R.id.goods_recycler_view);
        // This order has two goods lines, one item view each.
        assertEquals(2, items.getChildCount());
        clickText(e, "提交");
        // Validation checks the store rating, then each item's stars, then each item's images, one
        // item at a time.
        assertEquals("请选择第1个商品的评分", toast());
        for (int i = 0; i < 2; i++) {
            View item = items.getChildAt(i);
            ((RatingBar) item.findViewById(R.id.goods_star)).setRating(5);
            ((EditText) item.findViewById(R.id.et_content)).setText("好评" + i);
            if (i == 0) {
                clickText(e, "提交");
                assertEquals("请选择第1个商品的评价图片", toast());
            }
            ((View) find(item, "+").getParent()).performClick();
            // Item i gets i + 1 images: one for the first item and two for the second.
            pick(e, i + 1);
        }
        clickText(e, "提交");
        waitFor(e::isFinishing);
        // Evaluating ends with RESULT_OK and state 5. Each goods line then has, as its first
        // listed comment, one with the entered text and pictures.
        assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());
        assertEquals(5, detail(token, o).get("orderState").getAsInt());
        for (JsonElement line : o.getAsJsonArray("lsGoods")) {
            String goodsId = line.getAsJsonObject().get("goodsID").getAsString();
            JsonObject c = post("commentlist", "goods_id", goodsId, "page_index", "1", "page_size", "15")
                    .getAsJsonArray().get(0).getAsJsonObject();
            assertTrue(c.get("commentContent").getAsString().startsWith("好评"));
            assertTrue(c.getAsJsonArray("lsCommentGallery").size() > 0);
        }
    }

    /**
     * Unlike the base class's find, this one needs the whole text to match, skips the visibility
     * check and searches under a single root. It finds the '+' tile inside one item.
     */
    private static TextView find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    @Test
    public void myComplaintsOpenAComplaintAndItsPictures() {
        String token = logIn().getUserToken();
        JsonObject o = order(token, 4, 0);
        // Files a complaint directly with three images. The third is the one later reported as not
        // saved.
        post("addordercomplaintinfo", "user_token", token, "order_id", o.get("orderID").getAsString(),
                "complaint_desc", "包装破损", "contact_name", "王小明", "contact_tel", "13800000000", "galleryjson",
                "[{\"source_img\":\"{base}/files/seed/a.png\"},{\"source_img\":\"{base}/files/seed/b.png\"},"
                + "{\"source_img\":\"{base}/files/u/gone.png\"}]");
        ComplaintListActivity list = start(ComplaintListActivity.class, new Intent());
        waitFor(() -> shows(list, "已受理>"));
        // The list shows each status followed by '>', and the row to tap is that text's parent.
        assertTrue(shows(list, "已完成>"));
        ((View) find("已受理>").getParent()).performClick();
        ComplaintDetailActivity c = follow(list, ComplaintDetailActivity.class);
        waitFor(() -> shows(c, "包装破损"));
        assertTrue(shows(c, "工作人员会尽快与您取得联系请耐心等待！"));
        RecyclerView images = c.findViewById(R.id.rv_images);
        assertEquals(3, images.getChildCount());
        // Tapping the second image opens the browser at 2 of 3.
        images.getChildAt(1).performClick();
        PictureBrowserActivity p = follow(c, PictureBrowserActivity.class);
        assertTrue(shows(p, "2/3"));
        java.io.File dir = new java.io.File(StoragePaths.StorageDirs.publicDir);
        // Counts the public directory's files first, so the wait looks for exactly one new file.
        int before = dir.exists() ? dir.list().length : 0;
        clickText(p, "保存");
        waitFor(() -> dir.exists() && dir.list().length == before + 1);
        // a picture the server no longer has is reported as not saved
        ((ViewPager2) p.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        clickText(p, "保存");
        waitFor(() -> "图片保存失败".equals(toast()));
    }
}
