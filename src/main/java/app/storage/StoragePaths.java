/*
 * Maps a numeric directory type to a storage path ending in a slash. When external storage is
 * available it picks a public or app-specific external folder; otherwise it returns a fixed
 * internal path. StorageDirs computes three of these paths once, when it is first used.
 */
package app.storage;

import android.os.Environment;

import com.huahansoft.hhsoftsdkkit.picture.utils.PictureDirUtils;
import com.huahansoft.hhsoftsdkkit.utils.HHSoftFileUtils;
import com.zenroto.winefoodcloud.base.HuahanApplication;

public class StoragePaths {

    public static String getDir(int type) {
        String dir;
        if (HHSoftFileUtils.isExternalStorageAvailable()) {
            // Type 1 is the only type whose folder depends on useRootDir: either the public
            // Pictures root itself or a fixed subfolder under it.
            if (1 == type) {
                if (PictureDirUtils.useRootDir()) {
                    dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                            + "/";
                } else {
                    dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                            + "/shejiaoxuanshang/";
                }
            } else if (2 == type) {
                dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        + "/shejiaoxuanshang/";
            } else if (3 == type) {
                dir = HuahanApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                        + "/";
            } else if (4 == type) {
                dir = HuahanApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                        + "/";
            } else {
                // Any type not handled above, including 0 as used for appDir, gets the same
                // Pictures subfolder as type 2.
                dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        + "/shejiaoxuanshang/";
            }
        } else {
            // Without external storage, every type returns this same path.
            dir = "/data/data/com.zenroto.shejiaoxuanshang/Pictures/";
        }
        return dir;
    }

    public static class StorageDirs {
        /**
         * Initialized once at class load, so these values reflect storage availability at that
         * first access only.
         */
        public static final String publicDir = StoragePaths.getDir(1);
        public static final String appDir = StoragePaths.getDir(0);
        public static final String shareDir = StoragePaths.getDir(2);
    }
}
