// Stand-in for the maker's SDK class DialogUtils (com.huahansoft.hhsoftsdkkit.utils): short toasts and one
// shared progress dialog.
package com.huahansoft.hhsoftsdkkit.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.widget.Toast;

public class DialogUtils {

    private static final DialogUtils INSTANCE = new DialogUtils();

    private ProgressDialog progressDialog;

    public static DialogUtils getInstance() {
        return INSTANCE;
    }

    public void showToast(Context context, String msg) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(Context context, int resId) {
        if (context != null && resId != 0) {
            showToast(context, context.getString(resId));
        }
    }

    public void showProgressDialog(Context context, int msgRes) {
        showProgressDialog(context, msgRes, false);
    }

    /** Replaces any open progress dialog; shown only for a live Activity. */
    public void showProgressDialog(Context context, int msgRes, boolean cancelable) {
        dismissProgressDialog();
        Activity activity = activityOf(context);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(msgRes == 0 ? "" : activity.getString(msgRes));
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        ProgressDialog dialog = progressDialog;
        progressDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
                // the window of a finished Activity is already gone
            }
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
