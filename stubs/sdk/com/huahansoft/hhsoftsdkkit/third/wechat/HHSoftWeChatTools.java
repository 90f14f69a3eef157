// Stand-in for the maker's SDK class HHSoftWeChatTools (com.huahansoft.hhsoftsdkkit.third.wechat): No pay host
// is here: pay answers payResult (default 2, failed).
package com.huahansoft.hhsoftsdkkit.third.wechat;

import android.os.Handler;
import android.os.Looper;

import com.huahansoft.hhsoftsdkkit.third.Event;

import org.greenrobot.eventbus.EventBus;

public class HHSoftWeChatTools {

    /** The result every pay answers with; only tests change it. */
    public static int payResult = 2;

    private static final HHSoftWeChatTools INSTANCE = new HHSoftWeChatTools();

    public static HHSoftWeChatTools getInstance() {
        return INSTANCE;
    }

    /** Posts Event.ThirdPayEvent(payResult) on the main thread. */
    public void pay(HHSoftWeChatPayInfo payInfo) {
        int result = payResult;
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new Event.ThirdPayEvent(result)));
    }
}
