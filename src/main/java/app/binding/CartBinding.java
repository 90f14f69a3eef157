/*
 * Binds the cart fragment layout, resolving ten required child views into public fields. These are
 * the select-all check box and label, the invalid-items section with its list and clear action,
 * the main cart list, and the delete, total and pay controls. Lookups run in a fixed order and
 * stop at the first absent ID, whose resource name goes into the thrown exception. bind can also
 * wrap a view that was inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenroto.winefoodcloud.R;

public final class CartBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox cbSelectAll;

    @NonNull
    public final LinearLayout llInvalid;

    /**
     * Holds the view with ID rv_invalid_list, not rv_invalid.
     */
    @NonNull
    public final RecyclerView rvInvalid;

    /**
     * Holds the main cart list, layout ID rv_list.
     */
    @NonNull
    public final RecyclerView rvCart;

    @NonNull
    public final TextView tvClearInvalid;

    @NonNull
    public final TextView tvDelete;

    /**
     * Holds tv_price; tvTotalLabel below holds tv_total_text.
     */
    @NonNull
    public final TextView tvTotalPrice;

    @NonNull
    public final TextView tvSelectAll;

    @NonNull
    public final TextView tvToPay;

    @NonNull
    public final TextView tvTotalLabel;

    /**
     * Argument order must match the call in bind. Swapping two parameters of the same type, such
     * as the six TextViews, would still compile but would wire the wrong views.
     */
    private CartBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelectAll,
            @NonNull LinearLayout llInvalid, @NonNull RecyclerView rvInvalidList,
            @NonNull RecyclerView rvList, @NonNull TextView tvClearInvalid,
            @NonNull TextView tvDelete, @NonNull TextView tvPrice, @NonNull TextView tvSelectAll,
            @NonNull TextView tvToPay, @NonNull TextView tvTotalText) {
        this.rootView = rootView;
        this.cbSelectAll = cbSelectAll;
        this.llInvalid = llInvalid;
        this.rvInvalid = rvInvalidList;
        this.rvCart = rvList;
        this.tvClearInvalid = tvClearInvalid;
        this.tvDelete = tvDelete;
        this.tvTotalPrice = tvPrice;
        this.tvSelectAll = tvSelectAll;
        this.tvToPay = tvToPay;
        this.tvTotalLabel = tvTotalText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated unattached. When attachToParent is true it is added to parent
        // afterwards and bind still runs, so a missing view throws after the view is already
        // attached.
        View root = inflater.inflate(R.layout.fragment_cart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CartBinding bind(@NonNull View rootView) {
        // Set before each lookup so the code after the block knows which of the ten IDs failed.
        // For example, a layout lacking tv_delete passes five lookups and leaves the block on the
        // sixth with id equal to R.id.tv_delete.
        int id;
        missingId: {
            id = R.id.cb_select_all;
            CheckBox cbSelectAll = rootView.findViewById(id);
            if (cbSelectAll == null) {
                break missingId;
            }

            id = R.id.ll_invalid;
            LinearLayout llInvalid = rootView.findViewById(id);
            if (llInvalid == null) {
                break missingId;
            }

            id = R.id.rv_invalid_list;
            RecyclerView rvInvalidList = rootView.findViewById(id);
            if (rvInvalidList == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tv_clear_invalid;
            TextView tvClearInvalid = rootView.findViewById(id);
            if (tvClearInvalid == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = rootView.findViewById(id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = rootView.findViewById(id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_select_all;
            TextView tvSelectAll = rootView.findViewById(id);
            if (tvSelectAll == null) {
                break missingId;
            }

            id = R.id.tv_to_pay;
            TextView tvToPay = rootView.findViewById(id);
            if (tvToPay == null) {
                break missingId;
            }

            id = R.id.tv_total_text;
            TextView tvTotalText = rootView.findViewById(id);
            if (tvTotalText == null) {
                break missingId;
            }

            return new CartBinding((LinearLayout) rootView, cbSelectAll, llInvalid, rvInvalidList,
                    rvList, tvClearInvalid, tvDelete, tvPrice, tvSelectAll, tvToPay, tvTotalText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
