// Stand-in for the maker's SDK class VersionManager (com.huahansoft.modules.version): asks the shop server's
// appversion endpoint (at the app's one base-URL setting, NetworkUtils.getBaseUrl()) and shows the update dialog when the server
// has a newer versionCode.
package com.huahansoft.modules.version;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.huahansoft.hhsoftsdkkit.utils.DialogUtils;
import com.huahansoft.hhsoftsdkkit.utils.HHSoftNetReqUtils;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateDialogFragment;
import com.vector.update_app.utils.UpdateUtils;

import org.json.JSONObject;

public class VersionManager {

    private static final String DIALOG_TAG = "update_dialog";
    private static final VersionManager INSTANCE = new VersionManager();

    private Context checkingFor;
    private Context answeredFor;

    public static VersionManager getInstance() {
        return INSTANCE;
    }

    /**
     * showToast: say "已是最新版本" when there is nothing newer. A silent check (showToast false)
     * asks the server only until it has answered once in this process, offers "ignore this
     * version" and skips an ignored one unless it is a forced update.
     */
    public void checkVersion(Context context, Activity activity, boolean showToast) {
        Context process = context.getApplicationContext();
        if (checkingFor == process || (answeredFor == process && !showToast) || dialogShown(activity)) {
            return;
        }
        checkingFor = process;
        new HHSoftNetReqUtils()
                .baseUrl(app.net.NetworkUtils.getBaseUrl())
                .interfaceUrl("appversion")
                .requestType(HHSoftNetReqUtils.RequestType.GET)
                .successCallBack((call, body) -> {
                    checkingFor = null;
                    answeredFor = process;
                    onAnswer(context, activity, body, showToast);
                })
                .failureCallBack((call, throwable) -> checkingFor = null)
                .request();
    }

    private void onAnswer(Context context, Activity activity, String body, boolean showToast) throws Exception {
        JSONObject json = new JSONObject(body);
        JSONObject result = json.optJSONObject("result");
        if (json.optInt("code") != 100 || result == null || result.optInt("versionCode") <= appVersionCode(context)) {
            if (showToast) {
                DialogUtils.getInstance().showToast(context, "已是最新版本");
            }
            return;
        }
        if (!showToast && !result.optBoolean("constraint")
                && result.optString("versionName").equals(UpdateUtils.getIgnoreVersion(context))) {
            return;
        }
        if (!(activity instanceof FragmentActivity) || activity.isFinishing() || activity.isDestroyed()
                || dialogShown(activity)) {
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        if (manager.isStateSaved()) {
            return;
        }
        UpdateAppBean bean = new UpdateAppBean();
        bean.setUpdateDefDialogTitle(result.optString("updateTitle"));
        bean.setNewVersion(result.optString("versionName"));
        bean.setTargetSize(result.optString("targetSize"));
        bean.setUpdateLog(result.optString("updateLog"));
        bean.setConstraint(result.optBoolean("constraint"));
        bean.setShowIgnoreVersion(!showToast);
        bean.setApkFileUrl(result.optString("apkUrl"));
        Bundle bundle = new Bundle();
        bundle.putSerializable("update_dialog_values", bean);
        bundle.putInt("theme_color", -1);
        bundle.putInt("top_resId", -1);
        UpdateDialogFragment.newInstance(bundle).show(manager, DIALOG_TAG);
    }

    private static boolean dialogShown(Activity activity) {
        return activity instanceof FragmentActivity
                && ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(DIALOG_TAG) != null;
    }

    private static long appVersionCode(Context context) throws Exception {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
    }
}
