/*
 * Binds the feedback layout: two text inputs, an image-upload view, a radio group with four radio
 * buttons and a submit text view, under a scroll-view root. inflate builds the tree and defers to
 * bind. bind finds each child by id and returns a binding only when all nine exist. Field names
 * differ from the constructor and local names, and the constructor maps them by position.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huahansoft.customview.NestRadioGroup;
import com.huahansoft.view.image.GalleryUploadImageView;
import com.zenroto.winefoodcloud.R;

public final class SuggestBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final GalleryUploadImageView guivImages;

  @NonNull
  public final RadioButton rbTypeOne;

  @NonNull
  public final RadioButton rbTypeTwo;

  @NonNull
  public final RadioButton rbTypeThree;

  @NonNull
  public final RadioButton rbTypeFour;

  @NonNull
  public final NestRadioGroup rgType;

  @NonNull
  public final TextView tvFeedBackSubmit;

  /**
   * Each parameter goes to a field with a different name: contentEdit to etDescription, phoneEdit
   * to etContact, imageUpload to guivImages, type1Button to type4Button to rbTypeOne to
   * rbTypeFour, typeGroup to rgType and submitText to tvFeedBackSubmit. The pairing relies only on
   * argument position.
   */
  private SuggestBinding(@NonNull ScrollView rootView, @NonNull EditText contentEdit,
      @NonNull EditText phoneEdit, @NonNull GalleryUploadImageView imageUpload,
      @NonNull RadioButton type1Button, @NonNull RadioButton type2Button,
      @NonNull RadioButton type3Button, @NonNull RadioButton type4Button,
      @NonNull NestRadioGroup typeGroup, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.etDescription = contentEdit;
    this.etContact = phoneEdit;
    this.guivImages = imageUpload;
    this.rbTypeOne = type1Button;
    this.rbTypeTwo = type2Button;
    this.rbTypeThree = type3Button;
    this.rbTypeFour = type4Button;
    this.rgType = typeGroup;
    this.tvFeedBackSubmit = submitText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is returned standalone without container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is handled by hand after inflation rather than by the inflater. With a null
    // parent and a true flag, parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // On the first null lookup the break exits this block with id naming that view, so the code
    // after it builds the error message.
    missingId: {
      id = R.id.et_feed_back_content;
      EditText contentEdit = rootView.findViewById(id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.et_feed_back_phone;
      EditText phoneEdit = rootView.findViewById(id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.guiv_feed_back;
      GalleryUploadImageView imageUpload = rootView.findViewById(id);
      if (imageUpload == null) {
        break missingId;
      }

      id = R.id.rb_feed_back_type_1;
      // The radio buttons are fetched by their own ids from the root, not through rgType.
      // findViewById searches the whole subtree, so this works wherever they sit inside the group.
      RadioButton type1Button = rootView.findViewById(id);
      if (type1Button == null) {
        break missingId;
      }

      id = R.id.rb_feed_back_type_2;
      RadioButton type2Button = rootView.findViewById(id);
      if (type2Button == null) {
        break missingId;
      }

      id = R.id.rb_feed_back_type_3;
      RadioButton type3Button = rootView.findViewById(id);
      if (type3Button == null) {
        break missingId;
      }

      id = R.id.rb_feed_back_type_4;
      RadioButton type4Button = rootView.findViewById(id);
      if (type4Button == null) {
        break missingId;
      }

      id = R.id.rg_feed_back_type;
      NestRadioGroup typeGroup = rootView.findViewById(id);
      if (typeGroup == null) {
        break missingId;
      }

      id = R.id.tv_feed_back_submit;
      TextView submitText = rootView.findViewById(id);
      if (submitText == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when the passed root is not a ScrollView, even if all
      // nine children were found.
      return new SuggestBinding((ScrollView) rootView, contentEdit, phoneEdit, imageUpload,
          type1Button, type2Button, type3Button, type4Button, typeGroup, submitText);
    }
    // If every lookup up to the radio group succeeded but tv_feed_back_submit is absent, id still
    // holds that id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
