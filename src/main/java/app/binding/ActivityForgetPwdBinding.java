/*
 * Gives typed access to the views of the activity_forget_pwd layout: two EditTexts and two
 * TextViews under a LinearLayout root. inflate builds the tree and passes it to bind, which looks
 * up four ids in order and creates the binding only when all are present. A missing id ends in a
 * NullPointerException naming it, and the private constructor sets the final fields once.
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

public final class ActivityForgetPwdBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerify;

  @NonNull
  public final TextView tvConfig;

  @NonNull
  public final TextView tvGetVerify;

  private ActivityForgetPwdBinding(@NonNull LinearLayout rootView, @NonNull EditText etPhone,
      @NonNull EditText etVerify, @NonNull TextView tvConfig, @NonNull TextView tvGetVerify) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.etVerify = etVerify;
    this.tvConfig = tvConfig;
    this.tvGetVerify = tvGetVerify;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; when attachToParent is true the root is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_forget_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPwdBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in alphabetical order of the ids: et_phone, et_verify, tv_config, tv_get_verify.
    // If et_verify and tv_config were both absent, id would hold R.id.et_verify when the block is
    // left, and that name goes into the message.
    missingId: {
      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_verify;
      EditText etVerify = rootView.findViewById(id);
      if (etVerify == null) {
        break missingId;
      }

      id = R.id.tv_config;
      TextView tvConfig = rootView.findViewById(id);
      if (tvConfig == null) {
        break missingId;
      }

      id = R.id.tv_get_verify;
      TextView tvGetVerify = rootView.findViewById(id);
      if (tvGetVerify == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new ActivityForgetPwdBinding((LinearLayout) rootView, etPhone, etVerify, tvConfig,
          tvGetVerify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
