/*
 * Gives typed access to the views of the activity_goods_complaint layout, whose root is a
 * ScrollView rather than a LinearLayout. inflate builds the tree and passes it to bind, which
 * looks up four ids and passes the views to the private constructor. The public field names differ
 * from the layout ids: descriptionEditText holds et_reason, uploadImageView holds
 * iv_gallery_upload_image, reasonRecyclerView holds rv_list and submitView holds tv_commit. Anyone
 * matching a field to the layout must go through that mapping, since the names share no prefix.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huahansoft.view.image.GalleryUploadImageView;
import com.zenroto.winefoodcloud.R;

public final class ActivityGoodsComplaintBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText descriptionEditText;

  @NonNull
  public final GalleryUploadImageView uploadImageView;

  @NonNull
  public final RecyclerView reasonRecyclerView;

  @NonNull
  public final TextView submitView;

  /**
   * Parameters keep the names of the layout ids and are stored under different field names; the
   * argument order at the call in bind decides which view lands in which field.
   */
  private ActivityGoodsComplaintBinding(@NonNull ScrollView rootView, @NonNull EditText etReason,
      @NonNull GalleryUploadImageView ivGalleryUploadImage, @NonNull RecyclerView rvList,
      @NonNull TextView tvCommit) {
    this.rootView = rootView;
    this.descriptionEditText = etReason;
    this.uploadImageView = ivGalleryUploadImage;
    this.reasonRecyclerView = rvList;
    this.submitView = tvCommit;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; when attachToParent is true the root is
    // added afterwards, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_goods_complaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsComplaintBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Ids are checked in alphabetical order of their names, so with several views absent the
    // reported one is the alphabetically earliest.
    missingId: {
      id = R.id.et_reason;
      EditText etReason = rootView.findViewById(id);
      if (etReason == null) {
        break missingId;
      }

      // The view under this id must be a GalleryUploadImageView; the assignment casts it, so
      // another class throws ClassCastException.
      id = R.id.iv_gallery_upload_image;
      GalleryUploadImageView ivGalleryUploadImage = rootView.findViewById(id);
      if (ivGalleryUploadImage == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      // The cast requires a ScrollView root; a layout rooted in any other view type throws
      // ClassCastException here.
      return new ActivityGoodsComplaintBinding((ScrollView) rootView, etReason,
          ivGalleryUploadImage, rvList, tvCommit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
