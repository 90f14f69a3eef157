/*
 * Builds and shows a platform AlertDialog with the given message and two buttons. A press is
 * reported to the listener as NEGATIVE or POSITIVE, together with the dialog that was pressed.
 */
package frame.helper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.huahansoft.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;

/**
 * A message with cancel and confirm buttons.
 */
public class ConfirmDialog {

    public interface OnActionListener {
        void onAction(Dialog dialog, HHSoftDialogActionEnum action);
    }

    /**
     * The listener may be null; the buttons then only close the dialog, since AlertDialog buttons
     * dismiss it after their click handler returns.
     */
    public static void show(Context context, String message, OnActionListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton("取消", (d, which) -> {
                    if (listener != null) {
                        listener.onAction((Dialog) d, HHSoftDialogActionEnum.NEGATIVE);
                    }
                })
                .setPositiveButton("确定", (d, which) -> {
                    if (listener != null) {
                        listener.onAction((Dialog) d, HHSoftDialogActionEnum.POSITIVE);
                    }
                })
                .create();
        dialog.show();
    }
}
