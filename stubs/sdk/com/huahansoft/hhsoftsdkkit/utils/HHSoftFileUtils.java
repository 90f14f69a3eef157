// Stand-in for the maker's SDK class HHSoftFileUtils (com.huahansoft.hhsoftsdkkit.utils).
package com.huahansoft.hhsoftsdkkit.utils;

import android.os.Environment;
import android.util.Log;

import com.huahansoft.hhsoftsdkkit.proxy.HHSoftDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class HHSoftFileUtils {

    /** Writes the stream to filePath (making its folder) and closes it; the caller reports the result to the listener. */
    public static boolean writeToFile(InputStream in, String filePath, long totalBytes, HHSoftDownloadListener listener) {
        if (in == null || filePath == null) {
            return false;
        }
        File file = new File(filePath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            Log.e("HHSoftFileUtils", "write failed: " + filePath, e);
            return false;
        }
    }

    public static boolean makeDir(String dir) {
        File file = new File(dir);
        return file.isDirectory() || file.mkdirs();
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
