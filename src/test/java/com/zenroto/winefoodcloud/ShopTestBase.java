package com.zenroto.winefoodcloud;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import shopserver.ShopServer;

/** Starts the shop server stand-in on this machine and points the app's base-URL setting at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
    protected ShopServer server;

    @Before
    public void startServer() {
        server = ShopServer.start(0);
        System.setProperty("shop.base_url", "http://127.0.0.1:" + server.port() + "/");
        freshProcess();
    }

    @After
    public void stopServer() {
        try {
            // what the test left queued, up to the next frame, runs while its application is still there
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper (and its clock) until the condition holds; network answers arrive from other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controller.windowFocusChanged(true);
        return controller.get();
    }

    /** The next activity that the given one started, running. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + next);
        }
        return start(type, next);
    }

    /** A form POST to the shop server, as another client would send it; returns the answer's result. */
    protected com.google.gson.JsonElement post(String path, String... fields) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                        .append(java.net.URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                    "http://127.0.0.1:" + server.port() + "/" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(body.toString().getBytes("UTF-8"));
            try (java.io.Reader in = new java.io.InputStreamReader(c.getInputStream(), "UTF-8")) {
                return com.google.gson.JsonParser.parseReader(in).getAsJsonObject().get("result");
            }
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** One list of the shop server stand-in's state ("classes", "sessions", …), to change as its back office would. */
    @SuppressWarnings("unchecked")
    protected List<com.google.gson.JsonObject> serverList(String name) {
        try {
            java.lang.reflect.Field f = server.getClass().getDeclaredField("state");
            f.setAccessible(true);
            Object st = f.get(server);
            java.lang.reflect.Field list = st.getClass().getDeclaredField(name);
            list.setAccessible(true);
            return (List<com.google.gson.JsonObject>) list.get(st);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Logs the seeded user in with a password and keeps the login as the app does; returns it. */
    protected com.zenroto.winefoodcloud.model.LoginInfo logIn() {
        com.zenroto.winefoodcloud.model.LoginInfo info = new com.google.gson.Gson().fromJson(post("serviceuserlogin",
                "login_name", "13800000000", "login_pwd", "123456", "login_type", "2", "verify_code", "",
                "device_token", "test", "device_type", "1"), com.zenroto.winefoodcloud.model.LoginInfo.class);
        com.zenroto.winefoodcloud.utils.LoginManager.getInstance().saveLoginInfo(info);
        return info;
    }

    /** The user answers the system's permission dialog. */
    protected static void answerPermissions(Activity activity, boolean grant) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(results, grant ? android.content.pm.PackageManager.PERMISSION_GRANTED
                : android.content.pm.PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The roots of every window on screen: activities, dialogs and popups. */
    protected static List<View> windows() {
        List<View> roots = new ArrayList<>();
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            for (String name : (String[]) global.getClass().getMethod("getViewRootNames").invoke(global)) {
                roots.add((View) global.getClass().getMethod("getRootView", String.class).invoke(global, name));
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return roots;
    }

    protected static TextView find(String text) {
        for (View root : windows()) {
            TextView found = find(root, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether any window shows the text (the activity is named for readability). */
    protected static boolean shows(Activity a, String text) {
        return find(text) != null;
    }

    protected static void clickText(Activity a, String text) {
        TextView view = find(text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view with the id in the nearest enclosing row of the view that shows the text. */
    protected static <T extends View> T near(String text, int id) {
        View v = find(text);
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (v.findViewById(id) == null && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    /** Taps it and lets the lists lay out again. */
    protected static void clickNear(String text, int id) {
        near(text, id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Hands the result of the finished callee back to the caller that started it with the given intent. */
    protected static void returnResult(Activity caller, Intent started, Activity callee) {
        if (!callee.isFinishing()) {
            throw new AssertionError(callee.getClass().getSimpleName() + " did not finish");
        }
        shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the list row (the nearest clickable view) that shows the text. */
    protected static void clickItem(String text) {
        View v = find(text);
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What a new app process starts with: no login kept in memory and no recent tap (both live in statics). */
    protected static void freshProcess() {
        noRecentTap();
        com.zenroto.winefoodcloud.utils.LoginManager.getInstance().clearLoginInfo();
        try {
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Screens drop a tap within a second (of the real clock) of the last one: the user waits that second. */
    protected static void noRecentTap() {
        try {
            java.lang.reflect.Field last = com.zenroto.winefoodcloud.utils.ClipboardUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
