// Stand-in for update-app's UpdateUtils (com.vector.update_app.utils): APK location, install hand-off and small helpers.
package com.vector.update_app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.vector.update_app.UpdateAppBean;

import java.io.File;

/**
 * APKs go to the "update" folder of the app's external files (cache when there is none), one
 * file per version. The app context is taken from the latest Context any method here receives.
 */
public final class UpdateUtils {
    private static Context appContext;

    private UpdateUtils() {
    }

    /**
     * Any non-empty file counts as downloaded here and no checksum is compared, unlike update-app,
     * which checks the file's MD5 against the one its bean carries.
     */
    public static boolean isApkDownloaded(UpdateAppBean bean) {
        return appContext != null && bean != null && getApkFile(bean).length() > 0;
    }

    public static File getApkFile(UpdateAppBean bean) {
        if (appContext == null) {
            throw new IllegalStateException("no Context seen yet");
        }
        return getApkFile(appContext, bean);
    }

    public static File getApkFile(Context context, UpdateAppBean bean) {
        remember(context);
        File base = appContext.getExternalFilesDir(null);
        File dir = new File(base != null ? base : appContext.getCacheDir(), "update");
        dir.mkdirs();
        String version = String.valueOf(bean.getNewVersion()).replaceAll("[^0-9A-Za-z._-]", "_");
        return new File(dir, "update_" + version + ".apk");
    }

    public static void installAppFromFragment(Fragment fragment, File apk) {
        fragment.startActivity(installIntent(fragment.requireContext(), apk));
    }

    public static void installApp(Activity activity, File apk) {
        activity.startActivity(installIntent(activity, apk));
    }

    public static int dpToPx(int dp, Context context) {
        remember(context);
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void saveIgnoreVersion(Context context, String version) {
        remember(context);
        context.getSharedPreferences("update_app", Context.MODE_PRIVATE).edit()
                .putString("ignore_version", version).apply();
    }

    public static String getIgnoreVersion(Context context) {
        return context.getSharedPreferences("update_app", Context.MODE_PRIVATE).getString("ignore_version", "");
    }

    private static Intent installIntent(Context context, File apk) {
        remember(context);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    private static void remember(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }
}
