// Stand-in for the maker's SDK class HHSoftAppUtils (com.huahansoft.hhsoftsdkkit.utils).
package com.huahansoft.hhsoftsdkkit.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class HHSoftAppUtils {

    /** The app's versionName, or "" when it has none. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
