/*
 * Gives typed access to the settings layout: a scroll-view root, one clickable row layout and
 * twelve text views. inflate builds the tree from the layout resource, optionally adds it to a
 * parent, then delegates to bind. bind looks up each child by id in a fixed order and builds the
 * binding only when all thirteen are present. Otherwise it throws with the resource name of the
 * first one missing. Fields are final and set once, so a binding stays tied to the tree it was
 * built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenroto.winefoodcloud.R;

public final class SettingBinding {
  /**
   * Kept private and exposed through getRoot. Typed as ScrollView because bind casts the passed
   * view to it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout checkUpdateLayout;

  @NonNull
  public final TextView aboutUsText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView checkUpdateText;

  @NonNull
  public final TextView clearCacheText;

  @NonNull
  public final TextView loginOutText;

  @NonNull
  public final TextView privateAgreementText;

  @NonNull
  public final TextView unregisterText;

  @NonNull
  public final TextView updatePhoneText;

  @NonNull
  public final TextView updatePwdText;

  @NonNull
  public final TextView userAgreementText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView versionNewText;

  /**
   * Arguments are positional in the order bind collects them. Swapping two TextView arguments
   * would still compile but would put views in the wrong fields.
   */
  private SettingBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout checkUpdateLayout,
      @NonNull TextView aboutUsText, @NonNull TextView addressText,
      @NonNull TextView checkUpdateText, @NonNull TextView clearCacheText,
      @NonNull TextView loginOutText, @NonNull TextView privateAgreementText,
      @NonNull TextView unregisterText, @NonNull TextView updatePhoneText,
      @NonNull TextView updatePwdText, @NonNull TextView userAgreementText,
      @NonNull TextView versionText, @NonNull TextView versionNewText) {
    this.rootView = rootView;
    this.checkUpdateLayout = checkUpdateLayout;
    this.aboutUsText = aboutUsText;
    this.addressText = addressText;
    this.checkUpdateText = checkUpdateText;
    this.clearCacheText = clearCacheText;
    this.loginOutText = loginOutText;
    this.privateAgreementText = privateAgreementText;
    this.unregisterText = unregisterText;
    this.updatePhoneText = updatePhoneText;
    this.updatePwdText = updatePwdText;
    this.userAgreementText = userAgreementText;
    this.versionText = versionText;
    this.versionNewText = versionNewText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the root is always returned detached
    // here and added below only on request. The result is that the returned root is the layout's
    // own root, whichever choice is made.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The first absent view ends the search, so only one missing id is reported even if several
      // are absent. Reordering these blocks changes which name appears in the error.
      id = R.id.rl_check_update;
      RelativeLayout checkUpdateLayout = rootView.findViewById(id);
      if (checkUpdateLayout == null) {
        break missingId;
      }

      id = R.id.tv_about_us;
      TextView aboutUsText = rootView.findViewById(id);
      if (aboutUsText == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.tv_check_update;
      TextView checkUpdateText = rootView.findViewById(id);
      if (checkUpdateText == null) {
        break missingId;
      }

      id = R.id.tv_clear_cache;
      TextView clearCacheText = rootView.findViewById(id);
      if (clearCacheText == null) {
        break missingId;
      }

      id = R.id.tv_login_out;
      TextView loginOutText = rootView.findViewById(id);
      if (loginOutText == null) {
        break missingId;
      }

      id = R.id.tv_private_agreement;
      TextView privateAgreementText = rootView.findViewById(id);
      if (privateAgreementText == null) {
        break missingId;
      }

      id = R.id.tv_unregister;
      TextView unregisterText = rootView.findViewById(id);
      if (unregisterText == null) {
        break missingId;
      }

      id = R.id.tv_update_phone;
      TextView updatePhoneText = rootView.findViewById(id);
      if (updatePhoneText == null) {
        break missingId;
      }

      id = R.id.tv_update_pwd;
      TextView updatePwdText = rootView.findViewById(id);
      if (updatePwdText == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView userAgreementText = rootView.findViewById(id);
      if (userAgreementText == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      // Reached only after the twelve earlier lookups succeed. If this view alone is absent, the
      // thrown message names tv_version_new.
      id = R.id.tv_version_new;
      TextView versionNewText = rootView.findViewById(id);
      if (versionNewText == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if bind is given a view that is not a ScrollView,
      // even when all thirteen children are found.
      return new SettingBinding((ScrollView) rootView, checkUpdateLayout, aboutUsText, addressText,
          checkUpdateText, clearCacheText, loginOutText, privateAgreementText, unregisterText,
          updatePhoneText, updatePwdText, userAgreementText, versionText, versionNewText);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. It
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
