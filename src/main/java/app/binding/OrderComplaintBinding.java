/*
 * Wraps the activity_order_complaint layout with typed references to eight required views: four
 * TextViews, three EditTexts and a GalleryUploadImageView. The path runs from inflate to bind on
 * the root and then to the private constructor. bind looks each ID up in a fixed order and throws
 * for the first absent one, so the constructor only ever receives non-null views. Fields are final
 * and public, and the root stays private behind getRoot.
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

import com.huahansoft.view.image.GalleryUploadImageView;
import com.zenroto.winefoodcloud.R;

/**
 * Binding for activity_order_complaint: order, description, contact, images and agreement.
 */
public final class OrderComplaintBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView agreeText;

    @NonNull
    public final TextView commitText;

    @NonNull
    public final EditText descEdit;

    /**
     * A library view found the same way as the platform ones. If image_upload names a view of an
     * unrelated class, the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final GalleryUploadImageView imageUpload;

    @NonNull
    public final EditText nameEdit;

    @NonNull
    public final TextView orderNoText;

    @NonNull
    public final EditText phoneEdit;

    @NonNull
    public final TextView storeNameText;

    private OrderComplaintBinding(@NonNull LinearLayout rootView,
            @NonNull TextView agreeText,
            @NonNull TextView commitText,
            @NonNull EditText descEdit,
            @NonNull GalleryUploadImageView imageUpload,
            @NonNull EditText nameEdit,
            @NonNull TextView orderNoText,
            @NonNull EditText phoneEdit,
            @NonNull TextView storeNameText) {
        this.rootView = rootView;
        this.agreeText = agreeText;
        this.commitText = commitText;
        this.descEdit = descEdit;
        this.imageUpload = imageUpload;
        this.nameEdit = nameEdit;
        this.orderNoText = orderNoText;
        this.phoneEdit = phoneEdit;
        this.storeNameText = storeNameText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent, which leaves the root unattached for the caller to
     * place.
     */
    @NonNull
    public static OrderComplaintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderComplaintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_order_complaint, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderComplaintBinding bind(@NonNull View rootView) {
        int id;
        // If desc_edit is missing, id equals R.id.desc_edit when the break fires. The message is
        // then "Missing required view with ID:" followed by a name ending in id/desc_edit, and
        // image_upload and the later IDs are never looked up.
        missingId: {
            id = R.id.tv_agree;
            TextView agreeText = rootView.findViewById(id);
            if (agreeText == null) {
                break missingId;
            }

            // tv_commit and phone_edit are IDs the refund form binds too. Each lookup searches
            // only this root and its descendants, so the shared names do not clash.
            id = R.id.tv_commit;
            TextView commitText = rootView.findViewById(id);
            if (commitText == null) {
                break missingId;
            }

            id = R.id.desc_edit;
            EditText descEdit = rootView.findViewById(id);
            if (descEdit == null) {
                break missingId;
            }

            id = R.id.image_upload;
            GalleryUploadImageView imageUpload = rootView.findViewById(id);
            if (imageUpload == null) {
                break missingId;
            }

            id = R.id.name_edit;
            EditText nameEdit = rootView.findViewById(id);
            if (nameEdit == null) {
                break missingId;
            }

            id = R.id.order_no_text;
            TextView orderNoText = rootView.findViewById(id);
            if (orderNoText == null) {
                break missingId;
            }

            id = R.id.phone_edit;
            EditText phoneEdit = rootView.findViewById(id);
            if (phoneEdit == null) {
                break missingId;
            }

            id = R.id.store_name_text;
            TextView storeNameText = rootView.findViewById(id);
            if (storeNameText == null) {
                break missingId;
            }

            // Needs the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new OrderComplaintBinding((LinearLayout) rootView, agreeText,
                    commitText, descEdit, imageUpload, nameEdit, orderNoText, phoneEdit,
                    storeNameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
