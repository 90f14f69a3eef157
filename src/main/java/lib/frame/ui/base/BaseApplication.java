package lib.frame.ui.base;

import android.app.Application;
import android.webkit.WebView;

import com.huahansoft.hhsoftsdkkit.manager.HHSoftLoadViewManager;

/**
 * Application base: onCreate sets the load-view mode from getLoadMode(), turns on WebView
 * debugging in debug mode, then runs initSdk().
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        HHSoftLoadViewManager.loadViewConfig.loadMode = getLoadMode();
        if (isDebugMode()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        initSdk();
    }

    protected HHSoftLoadViewManager.LoadMode getLoadMode() {
        return HHSoftLoadViewManager.LoadMode.PROGRESS;
    }

    protected boolean isDebugMode() {
        return false;
    }

    protected void initSdk() {
    }
}
