/*
 * Wraps the activity_login_code layout so that its LinearLayout root and ten views become public
 * final fields, filled by one pass of lookups. inflate creates the tree and calls bind. bind
 * probes the ids from cb_select through tv_verify_login in a fixed order and returns a new
 * instance only after all of them are found; otherwise it throws a NullPointerException carrying
 * the missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenroto.winefoodcloud.R;

/**
 * Binding for activity_login_code (password login).
 */
public final class ActivityLoginCodeBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Public view fields are written only by the private constructor, and bind has null-checked
     * each one before that call.
     */
    @NonNull
    public final CheckBox cbSelect;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llAgreement;

    @NonNull
    public final TextView tvForget;

    @NonNull
    public final TextView tvLoginSure;

    @NonNull
    public final TextView tvPrivateAgreement;

    @NonNull
    public final TextView tvUserAgreement;

    @NonNull
    public final TextView tvVerifyLogin;

    /**
     * The argument order matches the lookup order in bind, which is the only place this
     * constructor is called.
     */
    private ActivityLoginCodeBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox cbSelect,
            @NonNull EditText etPassword,
            @NonNull EditText etPhone,
            @NonNull ImageView ivClose,
            @NonNull LinearLayout llAgreement,
            @NonNull TextView tvForget,
            @NonNull TextView tvLoginSure,
            @NonNull TextView tvPrivateAgreement,
            @NonNull TextView tvUserAgreement,
            @NonNull TextView tvVerifyLogin) {
        this.rootView = rootView;
        this.cbSelect = cbSelect;
        this.etPassword = etPassword;
        this.etPhone = etPhone;
        this.ivClose = ivClose;
        this.llAgreement = llAgreement;
        this.tvForget = tvForget;
        this.tvLoginSure = tvLoginSure;
        this.tvPrivateAgreement = tvPrivateAgreement;
        this.tvUserAgreement = tvUserAgreement;
        this.tvVerifyLogin = tvVerifyLogin;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller decides where the returned
        // root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, is passed so the root's layout attributes become LayoutParams, but
        // inflate does not attach the root itself; attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.activity_login_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginCodeBinding bind(@NonNull View rootView) {
        // Carries the id being looked up; a break leaves it on the failed id for the error
        // message.
        int id;
        // A break anywhere in this block jumps past the return to the throw. The label shares its
        // name with the local String below, which Java allows because labels have a separate
        // namespace.
        missingId: {
            id = R.id.cb_select;
            CheckBox cbSelect = rootView.findViewById(id);
            if (cbSelect == null) {
                break missingId;
            }

            id = R.id.et_password;
            EditText etPassword = rootView.findViewById(id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.et_phone;
            EditText etPhone = rootView.findViewById(id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_agreement;
            LinearLayout llAgreement = rootView.findViewById(id);
            if (llAgreement == null) {
                break missingId;
            }

            id = R.id.tv_forget;
            TextView tvForget = rootView.findViewById(id);
            if (tvForget == null) {
                break missingId;
            }

            id = R.id.tv_login_sure;
            TextView tvLoginSure = rootView.findViewById(id);
            if (tvLoginSure == null) {
                break missingId;
            }

            id = R.id.tv_private_agreement;
            TextView tvPrivateAgreement = rootView.findViewById(id);
            if (tvPrivateAgreement == null) {
                break missingId;
            }

            id = R.id.tv_user_agreement;
            TextView tvUserAgreement = rootView.findViewById(id);
            if (tvUserAgreement == null) {
                break missingId;
            }

            id = R.id.tv_verify_login;
            TextView tvVerifyLogin = rootView.findViewById(id);
            if (tvVerifyLogin == null) {
                break missingId;
            }

            // Every lookup has passed by this point; a root of any type other than LinearLayout
            // makes this cast throw ClassCastException.
            return new ActivityLoginCodeBinding((LinearLayout) rootView, cbSelect,
                    etPassword, etPhone, ivClose, llAgreement, tvForget, tvLoginSure,
                    tvPrivateAgreement, tvUserAgreement, tvVerifyLogin);
        }
        // When several ids are missing, only the first in lookup order is reported: with tv_forget
        // and tv_verify_login both absent, the break at tv_forget fires and the message names
        // tv_forget.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
