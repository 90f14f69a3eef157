/*
 * Wraps the inflated activity_pay_success layout, whose root is a LinearLayout holding two
 * required TextViews. inflate builds the view tree and passes it to bind. bind looks up each
 * TextView by ID and returns an instance only when both are found; otherwise it throws with the
 * first missing ID's name. The constructor is private, so every instance comes from bind with no
 * null field.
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

/**
 * Binding for activity_pay_success: back to home or to the orders.
 */
public final class PaySuccessBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView homeButton;

    @NonNull
    public final TextView orderButton;

    private PaySuccessBinding(@NonNull LinearLayout rootView,
            @NonNull TextView homeButton,
            @NonNull TextView orderButton) {
        this.rootView = rootView;
        this.homeButton = homeButton;
        this.orderButton = orderButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaySuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so inflate returns the layout's own root and
        // not the parent. The parent is still passed so the root gets layout params for that
        // parent type. parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_pay_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaySuccessBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last ID tried, so after a break it names the missing view; because
        // tv_home is checked first, it is the one reported when both are absent.
        missingId: {
            id = R.id.tv_home;
            TextView homeButton = rootView.findViewById(id);
            if (homeButton == null) {
                break missingId;
            }

            id = R.id.tv_order;
            TextView orderButton = rootView.findViewById(id);
            if (orderButton == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a LinearLayout, even when both
            // TextViews were found.
            return new PaySuccessBinding((LinearLayout) rootView, homeButton,
                    orderButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
