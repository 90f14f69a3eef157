/*
 * Binds the activity_complaint_detail layout, whose root is a NestedScrollView, to one
 * RecyclerView and seven TextViews held as final fields. inflate builds the tree and passes it to
 * bind, which finds the eight ids in a fixed order and creates the binding only once all of them
 * are found. A missing id ends in a NullPointerException naming it, so callers never receive a
 * binding with a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenroto.winefoodcloud.R;

/**
 * Binding for activity_complaint_detail: state, numbers, content and images.
 */
public final class ComplaintDetailBinding {
    /**
     * Typed as NestedScrollView, so getRoot returns the scrolling container itself.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * All view fields are final and are set only by the private constructor, after bind's null
     * checks.
     */
    @NonNull
    public final RecyclerView rvImages;

    @NonNull
    public final TextView tvAddTime;

    @NonNull
    public final TextView tvComplaintSn;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvOrderSn;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvStoreName;

    @NonNull
    public final TextView tvTip;

    private ComplaintDetailBinding(@NonNull NestedScrollView rootView,
            @NonNull RecyclerView rvImages,
            @NonNull TextView tvAddTime,
            @NonNull TextView tvComplaintSn,
            @NonNull TextView tvContent,
            @NonNull TextView tvOrderSn,
            @NonNull TextView tvStatus,
            @NonNull TextView tvStoreName,
            @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.rvImages = rvImages;
        this.tvAddTime = tvAddTime;
        this.tvComplaintSn = tvComplaintSn;
        this.tvContent = tvContent;
        this.tvOrderSn = tvOrderSn;
        this.tvStatus = tvStatus;
        this.tvStoreName = tvStoreName;
        this.tvTip = tvTip;
    }

    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ComplaintDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComplaintDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only for LayoutParams; attaching is done with addView when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_complaint_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComplaintDetailBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup so that a break reports the right name.
        int id;
        missingId: {
            id = R.id.rv_images;
            // findViewById searches the root and its descendants. Its result is cast to the
            // variable's class, so a view of another class under this id throws ClassCastException
            // here instead of coming back null.
            RecyclerView rvImages = rootView.findViewById(id);
            if (rvImages == null) {
                break missingId;
            }

            id = R.id.tv_add_time;
            TextView tvAddTime = rootView.findViewById(id);
            if (tvAddTime == null) {
                break missingId;
            }

            id = R.id.tv_complaint_sn;
            TextView tvComplaintSn = rootView.findViewById(id);
            if (tvComplaintSn == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_order_sn;
            TextView tvOrderSn = rootView.findViewById(id);
            if (tvOrderSn == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_store_name;
            TextView tvStoreName = rootView.findViewById(id);
            if (tvStoreName == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            // The root must be a NestedScrollView for this cast to succeed; otherwise a
            // ClassCastException is thrown.
            return new ComplaintDetailBinding((NestedScrollView) rootView, rvImages,
                    tvAddTime, tvComplaintSn, tvContent, tvOrderSn, tvStatus,
                    tvStoreName, tvTip);
        }
        // If rv_images is the one missing, the first check breaks at once, no other id is
        // searched, and the message names rv_images.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
