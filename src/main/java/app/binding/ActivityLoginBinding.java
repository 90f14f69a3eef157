/*
 * Gives typed, final references to the ten named views of the activity_login layout and to its
 * LinearLayout root, so each view is found once rather than by repeated lookups. Both inflate
 * overloads build the view tree and hand it to bind. bind searches each id in a fixed order and
 * constructs the object only if every search found a view. If a search fails, bind throws a
 * NullPointerException naming the first absent id in that order, so a half-filled binding cannot
 * exist.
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
 * Binding for activity_login (SMS code login); etPassword holds the code.
 */
public final class ActivityLoginBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Like every public view field here, this is set once in the constructor; bind checks each
     * lookup first, so none of them can be null.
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
    public final TextView tvGetVerify;

    @NonNull
    public final TextView tvLoginSure;

    @NonNull
    public final TextView tvPrivateAgreement;

    @NonNull
    public final TextView tvPwdLogin;

    @NonNull
    public final TextView tvUserAgreement;

    /**
     * Private so that bind, its only caller, is the one way to get an instance; the arguments
     * arrive in lookup order.
     */
    private ActivityLoginBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox cbSelect,
            @NonNull EditText etPassword,
            @NonNull EditText etPhone,
            @NonNull ImageView ivClose,
            @NonNull LinearLayout llAgreement,
            @NonNull TextView tvGetVerify,
            @NonNull TextView tvLoginSure,
            @NonNull TextView tvPrivateAgreement,
            @NonNull TextView tvPwdLogin,
            @NonNull TextView tvUserAgreement) {
        this.rootView = rootView;
        this.cbSelect = cbSelect;
        this.etPassword = etPassword;
        this.etPhone = etPhone;
        this.ivClose = ivClose;
        this.llAgreement = llAgreement;
        this.tvGetVerify = tvGetVerify;
        this.tvLoginSure = tvLoginSure;
        this.tvPrivateAgreement = tvPrivateAgreement;
        this.tvPwdLogin = tvPwdLogin;
        this.tvUserAgreement = tvUserAgreement;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root's parent-dependent layout attributes
        // are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies the root's LayoutParams; attaching is
        // done by hand below, and with attachToParent true a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The attach happens before bind, so if an id is missing, the exception is thrown after
        // the view was already added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // id is set before every lookup and left as it is on a break, so after the block it holds
        // the id that was not found.
        int id;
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

            id = R.id.tv_get_verify;
            TextView tvGetVerify = rootView.findViewById(id);
            if (tvGetVerify == null) {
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

            id = R.id.tv_pwd_login;
            TextView tvPwdLogin = rootView.findViewById(id);
            if (tvPwdLogin == null) {
                break missingId;
            }

            id = R.id.tv_user_agreement;
            TextView tvUserAgreement = rootView.findViewById(id);
            if (tvUserAgreement == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the cast needs the layout root to be a
            // LinearLayout, or a ClassCastException is thrown.
            return new ActivityLoginBinding((LinearLayout) rootView, cbSelect,
                    etPassword, etPhone, ivClose, llAgreement, tvGetVerify, tvLoginSure,
                    tvPrivateAgreement, tvPwdLogin, tvUserAgreement);
        }
        // Worked case: if cb_select and et_password are found but et_phone is not, id still holds
        // R.id.et_phone and the message ends with its full package:id/et_phone name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
