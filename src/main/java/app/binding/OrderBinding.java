/*
 * Wraps the activity_order layout with typed references to a MagicIndicator and a ViewPager2 under
 * a LinearLayout root. inflate builds the tree and delegates to bind, which finds both children by
 * ID and throws naming the first one missing. As a result, both fields are set on any instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.zenroto.winefoodcloud.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for activity_order: a tab strip over a ViewPager2 of order lists.
 */
public final class OrderBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ViewPager2 viewPager;

    private OrderBinding(@NonNull LinearLayout rootView,
            @NonNull MagicIndicator magicIndicator,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding the view afterwards means bind always receives the
        // layout's own root, whatever attachToParent is.
        View root = inflater.inflate(R.layout.activity_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderBinding bind(@NonNull View rootView) {
        int id;
        // magic_indicator is tried before view_pager, so when both are absent only magic_indicator
        // is reported.
        missingId: {
            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = rootView.findViewById(id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            return new OrderBinding((LinearLayout) rootView, magicIndicator, viewPager);
        }
        // Resolves the int in id to a name of the form package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
