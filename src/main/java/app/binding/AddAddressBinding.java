/*
 * Binds the add-address layout: it inflates the layout, then resolves six required child views
 * into public final fields. These are a check box, three edit texts and two text views, and
 * screens can read and change them without repeated lookups. Construction goes only through bind,
 * which checks every ID in a fixed order and throws on the first one absent; both inflate
 * overloads end in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenroto.winefoodcloud.R;

public final class AddAddressBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox selectBox;

    @NonNull
    public final EditText addressEdit;

    @NonNull
    public final EditText nameEdit;

    @NonNull
    public final EditText phoneEdit;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView configText;

    /**
     * Field names differ from the layout IDs: selectBox holds cb_select, addressEdit et_address,
     * nameEdit et_name, phoneEdit et_phone, addressText tv_address and configText tv_config.
     */
    private AddAddressBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelect,
            @NonNull EditText etAddress, @NonNull EditText etName, @NonNull EditText etPhone,
            @NonNull TextView tvAddress, @NonNull TextView tvConfig) {
        this.rootView = rootView;
        this.selectBox = cbSelect;
        this.addressEdit = etAddress;
        this.nameEdit = etName;
        this.phoneEdit = etPhone;
        this.addressText = tvAddress;
        this.configText = tvConfig;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so layout_
        // attributes on the root element are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_add_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddAddressBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cb_select;
            CheckBox cbSelect = rootView.findViewById(id);
            if (cbSelect == null) {
                break missingId;
            }

            id = R.id.et_address;
            EditText etAddress = rootView.findViewById(id);
            if (etAddress == null) {
                break missingId;
            }

            id = R.id.et_name;
            EditText etName = rootView.findViewById(id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.et_phone;
            EditText etPhone = rootView.findViewById(id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = rootView.findViewById(id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_config;
            TextView tvConfig = rootView.findViewById(id);
            if (tvConfig == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type makes
            // bind throw ClassCastException instead of the missing-view error.
            return new AddAddressBinding((LinearLayout) rootView, cbSelect, etAddress, etName,
                    etPhone, tvAddress, tvConfig);
        }
        // Reached only when one of the six lookups returned null. The message carries the full
        // resource name, such as package:id/et_name, which points at the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
