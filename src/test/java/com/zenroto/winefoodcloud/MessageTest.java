/*
 * Drives the system message list against the server. Each test logs in, opens the list and waits
 * for the first title, then acts on the screen. It checks each title's read state through the same
 * list endpoint. Unread rows are counted as visible R.id.iv_msg views found by walking the decor
 * view, so the count follows what is drawn. openMessages sets the shared token, so it must run
 * before states() is called.
 */
package com.zenroto.winefoodcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.zenroto.winefoodcloud.activity.SystemMessageActivity;
import com.zenroto.winefoodcloud.base.WebViewHelperActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MessageTest extends ShopTestBase {

    /**
     * Set by openMessages and sent by states(), so it is null until a test has opened the list.
     */
    private String token;

    private SystemMessageActivity openMessages() {
        token = logIn().getUserToken();
        SystemMessageActivity list = start(SystemMessageActivity.class, new Intent());
        waitFor(() -> shows(list, "系统维护通知"));
        return list;
    }

    /** The server's read state of each message, by title. */
    private String states() {
        StringBuilder out = new StringBuilder();
        // Asks only for page 1 with 15 per page, so at most 15 messages are seen. Each message
        // becomes title=state, for example "系统维护通知=1", and the pairs are joined by single spaces
        // in server order.
        for (JsonElement m : post("systemmessagelist", "user_token", token, "page", "1", "pagesize", "15").getAsJsonArray()) {
            out.append(m.getAsJsonObject().get("title").getAsString()).append('=')
                    .append(m.getAsJsonObject().get("state").getAsInt()).append(' ');
        }
        return out.toString().trim();
    }

    /**
     * Depth-first walk that collects matches in tree order. Visibility is tested on each view
     * alone, so visible children of a hidden parent are still collected.
     */
    private static List<View> all(View v, int id, List<View> out) {
        if (v.getId() == id && v.getVisibility() == View.VISIBLE) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
        return out;
    }

    private static int unreadDots(SystemMessageActivity list) {
        return all(list.getWindow().getDecorView(), R.id.iv_msg, new ArrayList<>()).size();
    }

    @Test
    public void theListMarksAllReadAndDeletes() {
        SystemMessageActivity list = openMessages();
        // Three rows are unread before anything is opened or marked.
        assertEquals(3, unreadDots(list));

        list.getTopViewManager().getMoreTextView().performClick();
        waitFor(() -> "已读".equals(String.valueOf(ShadowToast.getTextOfLatestToast())) && unreadDots(list) == 0);
        assertEquals("系统维护通知=1 秒杀预告=1 欢迎加入=1", states());

        // Clicks the first visible ll_right in tree order, which belongs to the top row; that
        // row's title is then expected to disappear.
        all(list.getWindow().getDecorView(), R.id.ll_right, new ArrayList<>()).get(0).performClick();
        waitFor(() -> !shows(list, "系统维护通知"));
        assertEquals("秒杀预告=1 欢迎加入=1", states());
    }

    @Test
    public void openingAMessageShowsItAndMarksOnlyItRead() {
        SystemMessageActivity list = openMessages();
        View row = find("秒杀预告");
        // Climbs from the title's view to the enclosing ll_content row. Without such an ancestor
        // the walk leaves the view tree and the cast or loop fails.
        while (row.getId() != R.id.ll_content) {
            row = (View) row.getParent();
        }
        row.performClick();
        waitFor(() -> unreadDots(list) == 2);

        WebViewHelperActivity detail = follow(list, WebViewHelperActivity.class);
        assertEquals("秒杀预告", detail.getTopViewManager().getTitleTextView().getText().toString());
        android.webkit.WebView page = detail.findViewById(R.id.wv_helper);
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("今晚23:30坚果礼盒秒杀"));
        // Polled rather than asserted at once, because the read mark may reach the server after
        // the detail opens; only the opened message changes to 1.
        waitFor(() -> states().equals("系统维护通知=0 秒杀预告=1 欢迎加入=0"));
    }
}
