/*
 * Binds activity_apply_store, rooted in a NestedScrollView. bind looks up four EditTexts, six
 * ImageViews and three TextViews by ID and stores them as public final fields. inflate only builds
 * the tree and delegates, so bind is the one place where IDs meet fields. Because the constructor
 * is private, bind is also the only source of instances. A layout missing any of the thirteen IDs
 * makes bind throw rather than return a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.zenroto.winefoodcloud.R;

/**
 * Binding for activity_apply_store: store details, six licence photos and submit.
 */
public final class StoreApplyBinding {
    /**
     * Kept private and exposed through getRoot; typed as NestedScrollView because bind casts the
     * passed root to it.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final EditText etAddressDetail;

    @NonNull
    public final EditText etContact;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final EditText etStoreName;

    /**
     * ivCard1 and ivCard2 come from iv_card_1 and iv_card_2; the four ivImage fields come from
     * iv_image_1 to iv_image_4 in the same numbering.
     */
    @NonNull
    public final ImageView ivCard1;

    @NonNull
    public final ImageView ivCard2;

    @NonNull
    public final ImageView ivImage1;

    @NonNull
    public final ImageView ivImage2;

    @NonNull
    public final ImageView ivImage3;

    @NonNull
    public final ImageView ivImage4;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvAuditTip;

    @NonNull
    public final TextView tvCommit;

    /**
     * Arguments are positional and several share a type. Swapping two EditTexts or ImageViews,
     * here or in the call in bind, would still compile and silently cross the fields.
     */
    private StoreApplyBinding(@NonNull NestedScrollView rootView,
            @NonNull EditText etAddressDetail,
            @NonNull EditText etContact,
            @NonNull EditText etPhone,
            @NonNull EditText etStoreName,
            @NonNull ImageView ivCard1,
            @NonNull ImageView ivCard2,
            @NonNull ImageView ivImage1,
            @NonNull ImageView ivImage2,
            @NonNull ImageView ivImage3,
            @NonNull ImageView ivImage4,
            @NonNull TextView tvAddress,
            @NonNull TextView tvAuditTip,
            @NonNull TextView tvCommit) {
        this.rootView = rootView;
        this.etAddressDetail = etAddressDetail;
        this.etContact = etContact;
        this.etPhone = etPhone;
        this.etStoreName = etStoreName;
        this.ivCard1 = ivCard1;
        this.ivCard2 = ivCard2;
        this.ivImage1 = ivImage1;
        this.ivImage2 = ivImage2;
        this.ivImage3 = ivImage3;
        this.ivImage4 = ivImage4;
        this.tvAddress = tvAddress;
        this.tvAuditTip = tvAuditTip;
        this.tvCommit = tvCommit;
    }

    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreApplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreApplyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the root take layout params matching
        // that parent. It also keeps the returned view as the layout root, which bind then casts.
        // parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_apply_store, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreApplyBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its value survives a break and can name the
        // missing view in the error message.
        int id;
        missingId: {
            // Lookups run in the order of the constructor parameters. With several IDs missing,
            // only the first one met is reported: if both et_phone and tv_commit are absent, the
            // message names et_phone.
            id = R.id.et_address_detail;
            EditText etAddressDetail = rootView.findViewById(id);
            if (etAddressDetail == null) {
                break missingId;
            }

            id = R.id.et_contact;
            EditText etContact = rootView.findViewById(id);
            if (etContact == null) {
                break missingId;
            }

            id = R.id.et_phone;
            EditText etPhone = rootView.findViewById(id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.et_store_name;
            EditText etStoreName = rootView.findViewById(id);
            if (etStoreName == null) {
                break missingId;
            }

            // These are looked up as ImageView. If the layout gives one of these IDs to a view of
            // another class, the assignment throws ClassCastException instead of reaching the null
            // check.
            id = R.id.iv_card_1;
            ImageView ivCard1 = rootView.findViewById(id);
            if (ivCard1 == null) {
                break missingId;
            }

            id = R.id.iv_card_2;
            ImageView ivCard2 = rootView.findViewById(id);
            if (ivCard2 == null) {
                break missingId;
            }

            id = R.id.iv_image_1;
            ImageView ivImage1 = rootView.findViewById(id);
            if (ivImage1 == null) {
                break missingId;
            }

            id = R.id.iv_image_2;
            ImageView ivImage2 = rootView.findViewById(id);
            if (ivImage2 == null) {
                break missingId;
            }

            id = R.id.iv_image_3;
            ImageView ivImage3 = rootView.findViewById(id);
            if (ivImage3 == null) {
                break missingId;
            }

            id = R.id.iv_image_4;
            ImageView ivImage4 = rootView.findViewById(id);
            if (ivImage4 == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = rootView.findViewById(id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_audit_tip;
            TextView tvAuditTip = rootView.findViewById(id);
            if (tvAuditTip == null) {
                break missingId;
            }

            id = R.id.tv_commit;
            TextView tvCommit = rootView.findViewById(id);
            if (tvCommit == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeed; throws ClassCastException if the
            // given root is not a NestedScrollView.
            return new StoreApplyBinding((NestedScrollView) rootView, etAddressDetail,
                    etContact, etPhone, etStoreName, ivCard1, ivCard2, ivImage1,
                    ivImage2, ivImage3, ivImage4, tvAddress, tvAuditTip, tvCommit);
        }
        // getResourceName gives the full resource name, so a missing tv_audit_tip reads as a name
        // ending in id/tv_audit_tip; it throws Resources.NotFoundException for an ID unknown to
        // these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
