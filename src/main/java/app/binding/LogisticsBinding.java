/*
 * Binds the logistics fill-in layout: two edit texts for entering logistics details and five text
 * views, exposed as public final fields. The text views show address, name and phone and carry the
 * copy and commit actions. inflate builds the view tree from
 * activity_activity_fill_order_logistics and hands it to bind. bind resolves the seven IDs in
 * order and throws with the resource name of the first missing one; getRoot returns the
 * LinearLayout root.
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

public final class LogisticsBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds et_logistics, and logisticsNoEdit holds et_logistics_no. Each TextView field drops the
     * tv_ prefix and adds a Text suffix, such as commitText for tv_commit.
     */
    @NonNull
    public final EditText logisticsEdit;

    @NonNull
    public final EditText logisticsNoEdit;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView commitText;

    @NonNull
    public final TextView copyText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView phoneText;

    /**
     * Receives only views that bind has already checked, so none of the fields is null after
     * construction.
     */
    private LogisticsBinding(@NonNull LinearLayout rootView, @NonNull EditText etLogistics,
            @NonNull EditText etLogisticsNo, @NonNull TextView tvAddress,
            @NonNull TextView tvCommit, @NonNull TextView tvCopy, @NonNull TextView tvName,
            @NonNull TextView tvPhone) {
        this.rootView = rootView;
        this.logisticsEdit = etLogistics;
        this.logisticsNoEdit = etLogisticsNo;
        this.addressText = tvAddress;
        this.commitText = tvCommit;
        this.copyText = tvCopy;
        this.nameText = tvName;
        this.phoneText = tvPhone;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LogisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LogisticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A null parent is allowed only when attachToParent is false, since the true branch calls
        // parent.addView.
        View root = inflater.inflate(R.layout.activity_activity_fill_order_logistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LogisticsBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the shared error path below,
        // keeping one throw site instead of seven.
        missingId: {
            id = R.id.et_logistics;
            EditText etLogistics = rootView.findViewById(id);
            if (etLogistics == null) {
                break missingId;
            }

            id = R.id.et_logistics_no;
            EditText etLogisticsNo = rootView.findViewById(id);
            if (etLogisticsNo == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = rootView.findViewById(id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_commit;
            TextView tvCommit = rootView.findViewById(id);
            if (tvCommit == null) {
                break missingId;
            }

            id = R.id.tv_copy;
            TextView tvCopy = rootView.findViewById(id);
            if (tvCopy == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = rootView.findViewById(id);
            if (tvPhone == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded.
            return new LogisticsBinding((LinearLayout) rootView, etLogistics, etLogisticsNo,
                    tvAddress, tvCommit, tvCopy, tvName, tvPhone);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
