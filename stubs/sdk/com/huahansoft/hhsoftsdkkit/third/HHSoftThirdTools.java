// Stand-in for the maker's SDK class HHSoftThirdTools (com.huahansoft.hhsoftsdkkit.third): No share host is
// here: every share answers "not shared" (2).
package com.huahansoft.hhsoftsdkkit.third;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class HHSoftThirdTools {

    private static final HHSoftThirdTools INSTANCE = new HHSoftThirdTools();

    /** Takes the app keys (key_wechat_app_id, key_qq_app_id); no host needs them here. */
    public static void init(Context context, Map<String, String> keys) {
    }

    public static HHSoftThirdTools getInstance() {
        return INSTANCE;
    }

    /** Answers with Event.ThirdShareEvent(2) on the main thread. */
    public void thirdShare(int type, HHSoftShareInfo info) {
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new Event.ThirdShareEvent(2)));
    }
}
