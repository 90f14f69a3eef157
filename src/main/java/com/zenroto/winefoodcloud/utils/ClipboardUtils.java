/*
 * Static helpers used across screens: copy text to the system clipboard and show a confirmation
 * toast, block repeated taps within one second, and resize a view to the screen height or the
 * status bar height. The tap guard keeps its timestamp in a static field, so every caller in the
 * process shares one window.
 */
package com.zenroto.winefoodcloud.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huahansoft.hhsoftsdkkit.utils.DialogUtils;
import com.huahansoft.hhsoftsdkkit.utils.ScreenUtils;
import com.zenroto.winefoodcloud.R;

public class ClipboardUtils {

    /**
     * 复制到粘贴板
     */
    public static void copyToClipboard(Context context, String content) {
        // The clip label is null, and the content is set as the new primary plain-text clip.
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, content);
        manager.setPrimaryClip(clipData);
        DialogUtils.getInstance().showToast(context, R.string.copy_yes);
    }

    private static long lastClickTime = 0;//点击时间戳

    /**
     * 判断是否快速点击
     */
    public static boolean isFastClick() {
        // Only a tap more than 1000 ms after the last accepted one is accepted and restarts the
        // window; rejected taps leave the window where it is. For example, taps at T, T+600 and
        // T+1200 ms return false, true, false.
        if (System.currentTimeMillis() - lastClickTime > 1000) {
            lastClickTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }

    /**
     * 设置视图全屏高度
     */
    public static void setFullScreenHeight(Context context,TextView view) {
        try {
            // getLayoutParams is null for a view that has no params yet. The exception this causes
            // is caught and only printed, and the view stays unchanged.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ScreenUtils.getScreenHeight(context);
            view.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置视图高度为状态栏高度
     */
    public static void setStatusBarHeight(Context context, View view) {
        try {
            // Only the height changes, and the width keeps whatever the layout gave it.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = ScreenUtils.getStatusBarHeight(context);
            view.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
