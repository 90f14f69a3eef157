// Stand-in for the maker's SDK class PictureDirUtils (com.huahansoft.hhsoftsdkkit.picture.utils).
package com.huahansoft.hhsoftsdkkit.picture.utils;

import android.os.Build;

public class PictureDirUtils {

    /** True from Android 10 on (scoped storage), where pictures go to the Pictures root, not a subfolder. */
    public static boolean useRootDir() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
