// Stand-in for the maker's SDK class SignUtils (com.huahansoft.hhsoftsdkkit.utils): the one app-wide prefix of
// every request signature.
package com.huahansoft.hhsoftsdkkit.utils;

import android.content.Context;

public class SignUtils {

    public static String getSignPrefix(Context context) {
        return context.getPackageName() + "~";
    }
}
