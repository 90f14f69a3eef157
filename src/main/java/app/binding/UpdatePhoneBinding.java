/*
 * Binds the change-phone layout: two edit fields and three text views under a linear-layout root.
 * inflate builds the tree, optionally attaches it to a parent, and passes it to bind. bind looks
 * up the five children in order and throws, naming the first missing id, before any binding is
 * created.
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

public final class UpdatePhoneBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvGetVerify;

  @NonNull
  public final TextView tvPhoneLabel;

  /**
   * Arguments map by position to differently named fields: phoneEdit to etPhone, verifyEdit to
   * etVerifyCode, commitText to tvCommit, getVerifyText to tvGetVerify and phoneText to
   * tvPhoneLabel.
   */
  private UpdatePhoneBinding(@NonNull LinearLayout rootView, @NonNull EditText phoneEdit,
      @NonNull EditText verifyEdit, @NonNull TextView commitText, @NonNull TextView getVerifyText,
      @NonNull TextView phoneText) {
    this.rootView = rootView;
    this.etPhone = phoneEdit;
    this.etVerifyCode = verifyEdit;
    this.tvCommit = commitText;
    this.tvGetVerify = getVerifyText;
    this.tvPhoneLabel = phoneText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdatePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. It is added below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_update_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdatePhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves id set to the failed lookup. For example, if et_phone and et_verify exist but
    // tv_commit does not, the message names tv_commit.
    missingId: {
      id = R.id.et_phone;
      EditText phoneEdit = rootView.findViewById(id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.et_verify;
      EditText verifyEdit = rootView.findViewById(id);
      if (verifyEdit == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView commitText = rootView.findViewById(id);
      if (commitText == null) {
        break missingId;
      }

      id = R.id.tv_get_verify;
      TextView getVerifyText = rootView.findViewById(id);
      if (getVerifyText == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout and throws a ClassCastException
      // otherwise.
      return new UpdatePhoneBinding((LinearLayout) rootView, phoneEdit, verifyEdit, commitText,
          getVerifyText, phoneText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
