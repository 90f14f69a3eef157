// Stand-in for the maker's SDK class LogUtils (com.huahansoft.hhsoftsdkkit.utils).
package com.huahansoft.hhsoftsdkkit.utils;

import android.util.Log;

public class LogUtils {

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
