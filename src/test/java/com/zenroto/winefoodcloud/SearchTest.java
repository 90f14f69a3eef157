/*
 * Drives the search screens. SearchActivity is opened and awaited until a hot word shows. Taps on
 * hot words or the search button are then checked through the intents they start. History entries
 * are checked across fresh openings. The result screen is checked tab by tab through the detail
 * intents its items start.
 */
package com.zenroto.winefoodcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zenroto.winefoodcloud.activity.goods.GoodsDetailActivity;
import com.zenroto.winefoodcloud.activity.goods.StoreDetailActivity;
import com.zenroto.winefoodcloud.activity.search.SearchActivity;
import com.zenroto.winefoodcloud.activity.search.SearchResultActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Search: hot words, the local history and the results' three tabs. */
public class SearchTest extends ShopTestBase {


    private static boolean on(android.app.Activity a, String text) {
        // Joins every text in the window with '|' and looks for a substring, so a word also
        // matches inside a longer text.
        return String.join("|", texts(a.getWindow().getDecorView())).contains(text);
    }

    private static SearchActivity open() {
        SearchActivity a = start(SearchActivity.class, new Intent());
        waitFor(() -> shows(a, "精酿"));
        return a;
    }

    @Test
    public void searchesAreKeptInTheHistoryUntilCleared() throws Exception {
        SearchActivity search = open();
        // With an empty box a toast shows and no result screen is started.
        clickText(search, "搜索");
        assertEquals("请输入要搜索的商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        clickText(search, "干红");
        assertEquals("干红", follow(search, SearchResultActivity.class).getIntent().getStringExtra("key_words"));
        ((EditText) search.findViewById(R.id.et_search)).setText(" 辣子鸡 ");
        clickText(search, "搜索");
        assertEquals("辣子鸡", shadowOf(search).getNextStartedActivity().getStringExtra("key_words"));
        Thread.sleep(300);

        SearchActivity again = open();
        waitFor(() -> shows(again, "辣子鸡"));
        // Clears the whole history after the confirm dialog.
        again.findViewById(R.id.iv_cancel_delete).performClick();
        clickText(again, "确定");
        waitFor(() -> !on(again, "辣子鸡"));
        Thread.sleep(300);
        search.finish();
        again.finish();

        SearchActivity third = open();
        Thread.sleep(300);
        waitFor(() -> true);
        // The cleared history stays empty in a newly opened screen.
        assertFalse(on(third, "辣子鸡"));
    }

    @Test
    public void resultsInGoodsSeckillAndStoreTabs() {
        SearchResultActivity result = start(SearchResultActivity.class, new Intent().putExtra("key_words", "茅乡"));
        waitFor(() -> shows(result, "53度酱香典藏白酒"));
        waitFor(() -> shows(result, "酱香秒杀特惠酒"));
        waitFor(() -> shows(result, "茅乡酒坊"));
        assertFalse(shows(result, "赤霞珠干红葡萄酒"));

        // A store result passes store_id, and a seckill goods result passes goods_id, to its
        // detail screen.
        clickItem("茅乡酒坊");
        Intent store = shadowOf(result).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("1", store.getStringExtra("store_id"));
        clickItem("酱香秒杀特惠酒");
        Intent goods = shadowOf(result).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("10", goods.getStringExtra("goods_id"));
    }
}
