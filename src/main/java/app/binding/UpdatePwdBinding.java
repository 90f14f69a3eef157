/*
 * Binds the change-password layout: three password fields, each paired with an eye image and its
 * enclosing relative layout, plus a commit text view, all under a linear-layout root. inflate
 * creates the tree and passes it to bind. bind resolves all ten children by id before building the
 * binding. If any is absent, it throws with the resource name of the first one missing in lookup
 * order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenroto.winefoodcloud.R;

public final class UpdatePwdBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The new, repeated-new and old entries each come as a set of three fields: an EditText, an
   * ImageView and a RelativeLayout with matching suffixes.
   */
  @NonNull
  public final EditText etNew;

  @NonNull
  public final EditText etNewAgain;

  @NonNull
  public final EditText etOld;

  @NonNull
  public final ImageView ivEyeNew;

  @NonNull
  public final ImageView ivEyeNewAgain;

  @NonNull
  public final ImageView ivEyeOld;

  @NonNull
  public final RelativeLayout rlEyeNew;

  @NonNull
  public final RelativeLayout rlEyeNewAgain;

  @NonNull
  public final RelativeLayout rlEyeOld;

  @NonNull
  public final TextView tvCommit;

  /**
   * Parameters must follow the order used in bind: the three edits, then the three images, then
   * the three layouts, then commitText. Same-typed neighbours can be swapped without a compile
   * error.
   */
  private UpdatePwdBinding(@NonNull LinearLayout rootView, @NonNull EditText newPwdEdit,
      @NonNull EditText newPwdAgainEdit, @NonNull EditText oldPwdEdit,
      @NonNull ImageView newEyeImage, @NonNull ImageView newAgainEyeImage,
      @NonNull ImageView oldEyeImage, @NonNull RelativeLayout newEyeLayout,
      @NonNull RelativeLayout newAgainEyeLayout, @NonNull RelativeLayout oldEyeLayout,
      @NonNull TextView commitText) {
    this.rootView = rootView;
    this.etNew = newPwdEdit;
    this.etNewAgain = newPwdAgainEdit;
    this.etOld = oldPwdEdit;
    this.ivEyeNew = newEyeImage;
    this.ivEyeNewAgain = newAgainEyeImage;
    this.ivEyeOld = oldEyeImage;
    this.rlEyeNew = newEyeLayout;
    this.rlEyeNewAgain = newAgainEyeLayout;
    this.rlEyeOld = oldEyeLayout;
    this.tvCommit = commitText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached and without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdatePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root its layout parameters, while the explicit
    // addView decides attachment. A null parent with a true flag fails at addView.
    View root = inflater.inflate(R.layout.activity_update_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdatePwdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Exiting this block through a break skips the return and reaches the throw. id then holds the
    // failed lookup, for example rl_eye_old if the first eight views were found.
    missingId: {
      id = R.id.et_pwd_new;
      EditText newPwdEdit = rootView.findViewById(id);
      if (newPwdEdit == null) {
        break missingId;
      }

      id = R.id.et_pwd_new_again;
      EditText newPwdAgainEdit = rootView.findViewById(id);
      if (newPwdAgainEdit == null) {
        break missingId;
      }

      id = R.id.et_pwd_old;
      EditText oldPwdEdit = rootView.findViewById(id);
      if (oldPwdEdit == null) {
        break missingId;
      }

      // Images and layouts are looked up separately, so each must carry its own id in the layout
      // even when one sits inside the other.
      id = R.id.iv_eye_new;
      ImageView newEyeImage = rootView.findViewById(id);
      if (newEyeImage == null) {
        break missingId;
      }

      id = R.id.iv_eye_new_again;
      ImageView newAgainEyeImage = rootView.findViewById(id);
      if (newAgainEyeImage == null) {
        break missingId;
      }

      id = R.id.iv_eye_old;
      ImageView oldEyeImage = rootView.findViewById(id);
      if (oldEyeImage == null) {
        break missingId;
      }

      id = R.id.rl_eye_new;
      RelativeLayout newEyeLayout = rootView.findViewById(id);
      if (newEyeLayout == null) {
        break missingId;
      }

      id = R.id.rl_eye_new_again;
      RelativeLayout newAgainEyeLayout = rootView.findViewById(id);
      if (newAgainEyeLayout == null) {
        break missingId;
      }

      id = R.id.rl_eye_old;
      RelativeLayout oldEyeLayout = rootView.findViewById(id);
      if (oldEyeLayout == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView commitText = rootView.findViewById(id);
      if (commitText == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The cast throws a ClassCastException
      // if the root is not a LinearLayout.
      return new UpdatePwdBinding((LinearLayout) rootView, newPwdEdit, newPwdAgainEdit, oldPwdEdit,
          newEyeImage, newAgainEyeImage, oldEyeImage, newEyeLayout, newAgainEyeLayout, oldEyeLayout,
          commitText);
    }
    // getResourceName throws Resources.NotFoundException if the id is not defined in these
    // resources. Otherwise its package:type/entry string completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
