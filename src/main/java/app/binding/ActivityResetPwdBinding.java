/*
 * Binds the LinearLayout root of the activity_reset_pwd layout and three of its views, two
 * EditTexts and a TextView, to final fields. bind looks them up in the order et_confirm_pwd,
 * et_new_pwd, tv_confirm. Instead of returning a partial binding, it throws a NullPointerException
 * with the first missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenroto.winefoodcloud.R;

/**
 * Binding for activity_reset_pwd: new password twice and confirm.
 */
public final class ActivityResetPwdBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etConfirmPwd;

    @NonNull
    public final EditText etNewPwd;

    @NonNull
    public final TextView tvConfirm;

    /**
     * Only bind calls this, after checking each argument for null.
     */
    private ActivityResetPwdBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etConfirmPwd,
            @NonNull EditText etNewPwd,
            @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.etConfirmPwd = etConfirmPwd;
        this.etNewPwd = etNewPwd;
        this.tvConfirm = tvConfirm;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so attaching, when asked for, is a separate addView on
        // parent, which must then be non-null.
        View root = inflater.inflate(R.layout.activity_reset_pwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityResetPwdBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block leaves id on the view that was not found and skips the
        // return.
        missingId: {
            id = R.id.et_confirm_pwd;
            EditText etConfirmPwd = rootView.findViewById(id);
            if (etConfirmPwd == null) {
                break missingId;
            }

            id = R.id.et_new_pwd;
            EditText etNewPwd = rootView.findViewById(id);
            if (etNewPwd == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new ActivityResetPwdBinding((LinearLayout) rootView, etConfirmPwd,
                    etNewPwd, tvConfirm);
        }
        // For example, with et_confirm_pwd present and et_new_pwd absent, the second check breaks
        // and the message names et_new_pwd.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
