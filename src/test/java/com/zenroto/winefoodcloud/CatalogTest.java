/*
 * Each test opens one catalogue screen under Robolectric and checks what it renders from the
 * server data and where its taps lead. Helpers search the window's view tree: on and names read
 * its texts, and tapTab picks CommonNavigator strips in depth-first order. started peeks at the
 * next started intent without consuming it, so follow can still open that activity. Some tests
 * change server lists through serverList before a screen starts, so the app loads the changed
 * data. pause spaces out taps that the app's double-tap guard would otherwise ignore.
 */
package com.zenroto.winefoodcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import com.zenroto.winefoodcloud.activity.goods.GoodsDetailActivity;
import com.zenroto.winefoodcloud.activity.goods.NormalGoodsListActivity;
import com.zenroto.winefoodcloud.activity.goods.SecKillGoodsListActivity;
import com.zenroto.winefoodcloud.activity.goods.StoreDetailActivity;
import com.zenroto.winefoodcloud.activity.search.SearchActivity;
import com.zenroto.winefoodcloud.activity.user.CollectStoreActivity;
import com.zenroto.winefoodcloud.activity.user.HistoryListActivity;
import com.zenroto.winefoodcloud.base.MainActivity;
import com.zenroto.winefoodcloud.base.WebViewHelperActivity;

import java.util.List;

import org.junit.Test;

/** Home, categories, goods lists, seckill, store page, collected stores and browsing history. */
public class CatalogTest extends ShopTestBase {


    /** Whether the activity's own window shows the text. */
    private static boolean on(Activity a, String text) {
        // Matches when any text in the window contains the query as a substring, not only when it
        // equals it.
        for (String t : texts(a.getWindow().getDecorView())) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Taps tab i of the n-th tab strip (in screen order) of the activity. */
    private static void tapTab(Activity a, int strip, int i) {
        // Strips are numbered in the order collectStrips meets them. An index out of range throws
        // IndexOutOfBoundsException.
        List<net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator> strips = new java.util.ArrayList<>();
        collectStrips(a.getWindow().getDecorView(), strips);
        strips.get(strip).getTitleContainer().getChildAt(i).performClick();
        // The condition is already true, so this waitFor only adds one pass after the tab tap
        // before the caller checks the result.
        waitFor(() -> true);
    }

    private static void collectStrips(View v, List<net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator> out) {
        // A navigator is collected without searching inside it, so a navigator nested in another
        // is not counted.
        if (v instanceof net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator) {
            out.add((net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collectStrips(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The intent the activity started last, checked for its target, then left for follow(). */
    private static Intent started(Activity from, Class<?> type) {
        // Peeking leaves the intent queued, which follow relies on. If nothing was started, next
        // is null and getComponent throws.
        Intent next = shadowOf(from).peekNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Waits out the app's one-second guard against double taps. */
    private static void pause() {
        try {
            // 1100 ms clears the one-second window with 100 ms to spare.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void homePageShowsItsPartsAndLeadsToEach() {
        MainActivity main = start(MainActivity.class, new Intent());
        waitFor(() -> shows(main, "53度酱香典藏白酒"));
        // The 休闲食品 item must also have a non-zero height, meaning it has been laid out, before the
        // items near it are tapped.
        waitFor(() -> find("休闲食品").getHeight() > 0);
        assertTrue(shows(main, "酱香秒杀特惠酒"));

        // Each entry point is checked by the extras it starts. A class opens the normal list with
        // source_type 2, the hot section uses 1, and the seckill section passes its session id.
        clickItem("白酒");
        Intent list = started(main, NormalGoodsListActivity.class);
        assertEquals("1", list.getStringExtra("class_id"));
        assertEquals("2", list.getStringExtra("source_type"));
        follow(main, NormalGoodsListActivity.class);
        // follow consumes the started intent, and the pause keeps the next tap outside the
        // double-tap guard.
        pause();
        main.findViewById(R.id.tv_hot_all).performClick();
        assertEquals("1", started(main, NormalGoodsListActivity.class).getStringExtra("source_type"));
        follow(main, NormalGoodsListActivity.class);
        pause();
        main.findViewById(R.id.tv_look_all).performClick();
        assertEquals("1", started(main, SecKillGoodsListActivity.class).getStringExtra("sec_kill_id"));
        follow(main, SecKillGoodsListActivity.class);
        pause();
        clickItem("每日坚果混合装");
        assertEquals("8", started(main, GoodsDetailActivity.class).getStringExtra("goods_id"));
        follow(main, GoodsDetailActivity.class);
        pause();
        main.findViewById(R.id.tv_search).performClick();
        follow(main, SearchActivity.class);
        pause();
        ((android.view.ViewGroup) ((android.view.ViewGroup) main.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0).performClick();
        assertEquals("3", started(main, WebViewHelperActivity.class).getStringExtra("type"));
    }

    @Test
    public void tenClassesOrMoreGetADotPerPageWithTheShownPageMarked() {
        // Six classes are added to the server list before the screen starts, which gives the
        // indicator two dots.
        for (int i = 0; i < 6; i++) {
            com.google.gson.JsonObject c = new com.google.gson.JsonObject();
            c.addProperty("classID", 100 + i);
            c.addProperty("parentID", 0);
            c.addProperty("regionID", 0);
            c.addProperty("className", "分类" + i);
            serverList("classes").add(c);
        }
        MainActivity main = start(MainActivity.class, new Intent());
        android.view.ViewGroup dots = main.findViewById(R.id.indicator_recycler);
        waitFor(() -> dots.getChildCount() == 2);
        // the marked dot is the wide one
        assertTrue(dots.getChildAt(0).findViewById(R.id.iv_image).getBackground().getIntrinsicWidth()
                > dots.getChildAt(1).findViewById(R.id.iv_image).getBackground().getIntrinsicWidth());
    }

    @Test
    public void aRefreshWithFewerSessionsShowsOnlyTheirPagesAndTitles() {
        MainActivity main = start(MainActivity.class, new Intent());
        waitFor(() -> shows(main, "酱香秒杀特惠酒"));
        // Tab 2 of the session strip is selected before the refresh, so the refresh has to handle
        // a selection beyond the new count.
        tapTab(main, 0, 2);
        // subList(1, 3).clear() removes the second and third sessions from the server list in
        // place, leaving one.
        serverList("sessions").subList(1, 3).clear();
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) main.findViewById(R.id.refresh_layout)).autoRefresh();
        List<net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator> strips = new java.util.ArrayList<>();
        // The strips are searched again on every poll, not once, so the check sees the views
        // present after the refresh.
        waitFor(() -> {
            strips.clear();
            collectStrips(main.getWindow().getDecorView(), strips);
            return strips.get(0).getTitleContainer().getChildCount() == 1;
        });
        // The pager also drops to one page, and the session that remains still leads to
        // sec_kill_id 1.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount());
        main.findViewById(R.id.tv_look_all).performClick();
        assertEquals("1", started(main, SecKillGoodsListActivity.class).getStringExtra("sec_kill_id"));
    }

    @Test
    public void categoriesFollowTheChosenRegion() {
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.rb_main_cate).performClick();
        waitFor(() -> shows(main, "酱香型"));
        // Before a region is chosen, 酱香型 shows and 风味小吃 does not. After picking 贵州省, 贵州特产 loads,
        // and 风味小吃 shows once the goods list is scrolled to position 4.
        assertFalse(shows(main, "风味小吃"));

        clickText(main, "全国");
        waitFor(() -> shows(main, "贵州省"));
        clickItem("贵州省");
        waitFor(() -> shows(main, "贵州特产"));
        ((androidx.recyclerview.widget.RecyclerView) main.findViewById(R.id.rv_cate_goods)).scrollToPosition(4);
        waitFor(() -> shows(main, "风味小吃"));

        pause();
        clickItem("风味小吃");
        Intent list = started(main, NormalGoodsListActivity.class);
        // 风味小吃 is class 41, and its goods list loads 贵州辣子鸡.
        assertEquals("41", list.getStringExtra("class_id"));
        NormalGoodsListActivity goods = follow(main, NormalGoodsListActivity.class);
        waitFor(() -> shows(goods, "贵州辣子鸡"));
    }

    /**
     * Takes every text containing 酒 except the title 白酒 as a goods name, in screen order, so
     * get(0) is the top row.
     */
    private static List<String> names(Activity a) {
        List<String> out = new java.util.ArrayList<>();
        for (String text : texts(a.getWindow().getDecorView())) {
            if (text.contains("酒") && !text.equals("白酒")) {
                out.add(text);
            }
        }
        return out;
    }

    @Test
    public void theClassListSortsByEachTab() {
        Intent intent = new Intent().putExtra("title", "白酒").putExtra("class_id", "1").putExtra("source_type", "2");
        NormalGoodsListActivity list = start(NormalGoodsListActivity.class, intent);
        waitFor(() -> shows(list, "浓香型纯粮白酒"));
        // Four such names show for class 1 before any sort tab is tapped.
        assertEquals(4, names(list).size());

        // centre (sales): most sold first, then least sold first; right (price): dearest first, then cheapest
        list.findViewById(R.id.ll_center).performClick();
        waitFor(() -> names(list).get(0).equals("53度酱香典藏白酒"));
        list.findViewById(R.id.ll_center).performClick();
        waitFor(() -> names(list).get(0).equals("酱香秒杀特惠酒"));
        list.findViewById(R.id.ll_right).performClick();
        waitFor(() -> names(list).get(0).equals("53度酱香典藏白酒"));
        list.findViewById(R.id.ll_right).performClick();
        waitFor(() -> names(list).get(0).equals("酱香秒杀特惠酒"));
    }

    @Test
    public void aSessionsSeckillGoods() {
        // Goods 11 gets saleNum 7 on the server before the seckill list loads.
        for (com.google.gson.JsonObject g : serverList("goods")) {
            if (g.get("goodsID").getAsInt() == 11) {
                g.addProperty("saleNum", 7);
            }
        }
        SecKillGoodsListActivity list = start(SecKillGoodsListActivity.class, new Intent().putExtra("sec_kill_id", "3"));
        waitFor(() -> shows(list, "坚果秒杀礼盒"));
        assertFalse(shows(list, "酱香秒杀特惠酒"));
        // 7 of 20 sold
        assertTrue(shows(list, "35%"));
        // 7 × 100 / 20 = 35, shown as the label and as the bar's progress.
        assertEquals(35, ((android.widget.ProgressBar) near("35%", R.id.progressBar)).getProgress());
    }

    @Test
    public void storePageShowsHeaderCouponsAndGoodsByClassAndSession() {
        StoreDetailActivity store = start(StoreDetailActivity.class, new Intent().putExtra("store_id", "1"));
        waitFor(() -> shows(store, "茅乡酒坊"));
        // The header shows the collect count, a star rating of 4 and the 满500 coupon. The text
        // WineFoodCloud must not appear on the page.
        assertTrue(shows(store, "1人收藏"));
        assertEquals(4, ((RatingBar) store.findViewById(R.id.store_star)).getRating(), 0);
        assertTrue(shows(store, "满500.0元可用"));
        assertFalse(shows(store, "WineFoodCloud"));
        waitFor(() -> shows(store, "浓香型纯粮白酒"));

        // the 全部 page's price tab (centre): 1 dearest first, then 3 cheapest first
        store.findViewById(R.id.ll_center).performClick();
        // Order is checked by position: the expected first goods must be the text right after 新品
        // in the window's text list.
        waitFor(() -> texts(store.getWindow().getDecorView()).indexOf("53度酱香典藏白酒")
                == texts(store.getWindow().getDecorView()).indexOf("新品") + 1);
        store.findViewById(R.id.ll_center).performClick();
        waitFor(() -> texts(store.getWindow().getDecorView()).indexOf("贵州辣子鸡")
                == texts(store.getWindow().getDecorView()).indexOf("新品") + 1);

        // class tabs 全部, 酱香型, 浓香型, 风味小吃
        tapTab(store, 1, 3);
        // The outer pager's first page holds its own pager of class pages. Tapping tab 3 of strip
        // 1 must make that inner pager's current item 3.
        View classPages = ((android.view.ViewGroup) store.findViewById(R.id.viewPager)).getChildAt(0)
                .findViewById(R.id.viewPager);
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) classPages).getCurrentItem());
        // Tab 1 of strip 0 brings up 酱香秒杀特惠酒.
        tapTab(store, 0, 1);
        waitFor(() -> shows(store, "酱香秒杀特惠酒"));
    }

    @Test
    public void collectAndUncollectAStore() {
        String token = logIn().getUserToken();
        StoreDetailActivity store = start(StoreDetailActivity.class, new Intent().putExtra("store_id", "2"));
        waitFor(() -> shows(store, "收藏有礼"));
        clickText(store, "收藏有礼");
        waitFor(() -> shows(store, "已收藏"));
        // The server's collect list is checked as raw JSON text for storeID 2.
        assertTrue(post("storecollectrecordlist", "user_token", token, "page_index", "1", "page_size", "15")
                .toString().contains("\"storeID\":2"));
        clickText(store, "已收藏");
        waitFor(() -> shows(store, "收藏有礼"));
        assertFalse(post("storecollectrecordlist", "user_token", token, "page_index", "1", "page_size", "15")
                .toString().contains("\"storeID\":2"));
    }

    @Test
    public void receiveAStoreCoupon() {
        String token = logIn().getUserToken();
        StoreDetailActivity store = start(StoreDetailActivity.class, new Intent().putExtra("store_id", "2"));
        waitFor(() -> shows(store, "领取"));
        clickItem("领取");
        waitFor(() -> shows(store, "已领取"));
        // After 领取, the coupon 满99减10 is in the user's coupon list queried with coupon_state 1.
        assertTrue(post("usercouponlist", "user_token", token, "coupon_state", "1", "page_index", "1",
                "page_size", "15").toString().contains("满99减10"));
    }

    @Test
    public void collectedStoresOpenAndUncollectOnLongPress() {
        String token = logIn().getUserToken();
        CollectStoreActivity list = start(CollectStoreActivity.class, new Intent());
        waitFor(() -> shows(list, "茅乡酒坊"));
        clickItem("茅乡酒坊");
        // A plain tap opens store 1. getNextStartedActivity consumes that intent, so the later
        // null check only sees what the long press starts.
        assertEquals("1", shadowOf(list).getNextStartedActivity().getStringExtra("store_id"));

        View row = find("茅乡酒坊");
        // The text view is not long-clickable, so the search climbs parents to the first view that
        // is.
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        // held past the long-press time and let go: the popup opens, the store page does not
        noRecentTap();
        // Down and up share one downTime, forming one gesture. Between them the main looper is
        // advanced by the long-press timeout plus 200 ms, so the long press fires before the
        // release.
        long down = android.os.SystemClock.uptimeMillis();
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(
                android.view.ViewConfiguration.getLongPressTimeout() + 200));
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        waitFor(() -> shows(list, "取消收藏"));
        assertEquals(null, shadowOf(list).getNextStartedActivity());
        clickText(list, "取消收藏");
        waitFor(() -> !on(list, "茅乡酒坊"));
        // The collect list must no longer hold storeID 1. The trailing comma stops storeID 10 or
        // 11 from matching.
        assertFalse(post("storecollectrecordlist", "user_token", token, "page_index", "1", "page_size", "15")
                .toString().contains("\"storeID\":1,"));
    }

    @Test
    public void browsingHistoryListsTheViewedGoods() {
        logIn();
        HistoryListActivity list = start(HistoryListActivity.class, new Intent());
        waitFor(() -> shows(list, "赤霞珠干红葡萄酒"));
        clickItem("53度酱香典藏白酒");
        // Tapping 53度酱香典藏白酒 in the history starts the detail page for goods 1.
        assertEquals("1", started(list, GoodsDetailActivity.class).getStringExtra("goods_id"));
    }
}
