package support.install;

import android.content.Context;

/**
 * Called from Application.attachBaseContext, where MultiDex.install would go. This build needs
 * no extra dex files, so there is nothing to install.
 */
public class AppInstaller {

    public static void install(Context context) {
    }
}
