// Stand-in for the maker's SDK class HHSoftAlipayTools (com.huahansoft.hhsoftsdkkit.third.alipay): No pay host
// is here: pay answers payResult (default 2, failed).
package com.huahansoft.hhsoftsdkkit.third.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.huahansoft.hhsoftsdkkit.third.Event;

import org.greenrobot.eventbus.EventBus;

public class HHSoftAlipayTools {

    /** The result every pay answers with; only tests change it. */
    public static int payResult = 2;

    private static final HHSoftAlipayTools INSTANCE = new HHSoftAlipayTools();

    public static HHSoftAlipayTools getInstance() {
        return INSTANCE;
    }

    /** Posts Event.ThirdPayEvent(payResult) on the main thread. */
    public void pay(Activity activity, String orderInfo) {
        int result = payResult;
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new Event.ThirdPayEvent(result)));
    }
}
