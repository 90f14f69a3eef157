/*
 * Wraps the activity_order_apply_refund layout with typed references to seven required views: four
 * TextViews, two EditTexts and a FlexboxLayout. inflate creates the tree and passes its root to
 * bind, which checks the IDs in a fixed order. bind either returns an instance with every field
 * set or throws for the first ID it cannot find. The instance holds nothing beyond these view
 * references, and the root stays private behind getRoot.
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

import com.google.android.flexbox.FlexboxLayout;
import com.zenroto.winefoodcloud.R;

/**
 * Binding for activity_order_apply_refund: refund type, reasons, description and phone.
 */
public final class OrderApplyRefundBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView backAllText;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView commitText;

    @NonNull
    public final TextView onlyBackMoneyText;

    @NonNull
    public final EditText phoneEdit;

    @NonNull
    public final FlexboxLayout reasonLayout;

    @NonNull
    public final EditText refundDescEdit;

    /**
     * Private, so instances come only from bind after every argument has been checked against
     * null.
     */
    private OrderApplyRefundBinding(@NonNull LinearLayout rootView,
            @NonNull TextView backAllText,
            @NonNull TextView cancelText,
            @NonNull TextView commitText,
            @NonNull TextView onlyBackMoneyText,
            @NonNull EditText phoneEdit,
            @NonNull FlexboxLayout reasonLayout,
            @NonNull EditText refundDescEdit) {
        this.rootView = rootView;
        this.backAllText = backAllText;
        this.cancelText = cancelText;
        this.commitText = commitText;
        this.onlyBackMoneyText = onlyBackMoneyText;
        this.phoneEdit = phoneEdit;
        this.reasonLayout = reasonLayout;
        this.refundDescEdit = refundDescEdit;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderApplyRefundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderApplyRefundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the layout's own root rather
        // than parent, which is what bind needs. parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_order_apply_refund, parent, false);
        // A true flag with a null parent fails here, since addView is called on parent directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderApplyRefundBinding bind(@NonNull View rootView) {
        int id;
        // On each failed lookup, control leaves this block with id still holding the ID just
        // tried. A layout lacking reason_layout passes the first five lookups, stops there and
        // never checks refund_desc_edit.
        missingId: {
            id = R.id.tv_back_all;
            TextView backAllText = rootView.findViewById(id);
            if (backAllText == null) {
                break missingId;
            }

            // Field names and IDs differ here: cancelText uses tv_apply_cancel, backAllText uses
            // tv_back_all and onlyBackMoneyText uses tv_only_back_money.
            id = R.id.tv_apply_cancel;
            TextView cancelText = rootView.findViewById(id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.tv_commit;
            TextView commitText = rootView.findViewById(id);
            if (commitText == null) {
                break missingId;
            }

            id = R.id.tv_only_back_money;
            TextView onlyBackMoneyText = rootView.findViewById(id);
            if (onlyBackMoneyText == null) {
                break missingId;
            }

            id = R.id.phone_edit;
            EditText phoneEdit = rootView.findViewById(id);
            if (phoneEdit == null) {
                break missingId;
            }

            id = R.id.reason_layout;
            FlexboxLayout reasonLayout = rootView.findViewById(id);
            if (reasonLayout == null) {
                break missingId;
            }

            id = R.id.refund_desc_edit;
            EditText refundDescEdit = rootView.findViewById(id);
            if (refundDescEdit == null) {
                break missingId;
            }

            // A root of any type other than LinearLayout fails this cast with ClassCastException,
            // after all seven lookups have succeeded.
            return new OrderApplyRefundBinding((LinearLayout) rootView, backAllText,
                    cancelText, commitText, onlyBackMoneyText, phoneEdit, reasonLayout,
                    refundDescEdit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
