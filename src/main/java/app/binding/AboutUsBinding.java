/*
 * Inflates the about-us layout and checks that its three text views (tv_email, tv_phone and
 * tv_public_no) exist. If any is absent it fails at once with that ID's resource name. Callers
 * either inflate through this class or pass an already inflated view to bind, and then reach the
 * layout through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenroto.winefoodcloud.R;

public final class AboutUsBinding {
    @NonNull
    private final LinearLayout rootView;

    private AboutUsBinding(
            @NonNull LinearLayout rootView, @NonNull TextView tvEmail, @NonNull TextView tvPhone,
            @NonNull TextView tvPublicNo) {
        this.rootView = rootView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here still lets a non-null parent supply layout params for the root.
        // Attaching is done by hand below, so a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_about_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AboutUsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its ID into id before searching. When a lookup fails and breaks out
        // of this block, id therefore names exactly the view that was missing.
        missingId: {
            id = R.id.tv_email;
            TextView tvEmail = rootView.findViewById(id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = rootView.findViewById(id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_public_no;
            TextView tvPublicNo = rootView.findViewById(id);
            if (tvPublicNo == null) {
                break missingId;
            }

            return new AboutUsBinding((LinearLayout) rootView, tvEmail, tvPhone, tvPublicNo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
