/*
 * Shows a share popup at the bottom of the screen with four fixed items, and passes the chosen one
 * to the third-party share tool. The items are built in a fixed order, with both numeric arguments
 * running from 0 to 3. The share info gets a default thumbnail if it has none. A tap closes the
 * popup and then starts sharing on a new background thread.
 */
package com.zenroto.winefoodcloud.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;

import com.huahansoft.hhsoftsdkkit.third.HHSoftShareInfo;
import com.huahansoft.hhsoftsdkkit.third.HHSoftShareItemInfo;
import com.huahansoft.hhsoftsdkkit.third.HHSoftThirdTools;
import com.zenroto.winefoodcloud.R;

import java.util.ArrayList;
import java.util.List;

import lib.core.ui.share.ShareWindow;

public class ShareUtils {

    public static void showShareDialog(Context context, View view, HHSoftShareInfo info) {
        List<HHSoftShareItemInfo> shareItemInfos = new ArrayList<>();
        HHSoftShareItemInfo itemInfo =
                new HHSoftShareItemInfo(0, 0, R.string.share_wx,
                        R.drawable.share_wx);
        shareItemInfos.add(itemInfo);
        itemInfo =
                new HHSoftShareItemInfo(1, 1, R.string.share_wx_timeline,
                        R.drawable.share_wx_timeline);
        shareItemInfos.add(itemInfo);
        itemInfo =
                new HHSoftShareItemInfo(2, 2, R.string.share_qq,
                        R.drawable.share_qq);
        shareItemInfos.add(itemInfo);
        itemInfo =
                new HHSoftShareItemInfo(3, 3, R.string.share_qzone,
                        R.drawable.share_qzone);
        shareItemInfos.add(itemInfo);
        if (info.getThumpBitmap() == null) {
            // The caller's info object is changed in place, so the default logo stays on it
            // afterwards.
            info.setThumpBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_logo));
        }
        ShareWindow shareView = new ShareWindow(context, shareItemInfos);
        // info is read on the background thread after this method has returned, so changes the
        // caller makes to it meanwhile can reach the share.
        shareView.setOnShareItemClickListener(type -> {
            shareView.dismiss();
            new Thread(() -> HHSoftThirdTools.getInstance().thirdShare(type, info)).start();
        });
        // The popup is anchored to the bottom of the window that holds view, with no offset.
        shareView.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
