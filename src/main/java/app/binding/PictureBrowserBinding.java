/*
 * Holds the views of activity_picture_browser, whose root is a FrameLayout: two TextViews and a
 * ViewPager2. inflate builds the tree and hands it to bind. bind looks up each required view by ID
 * and returns an instance only if all three are present. Otherwise it throws a
 * NullPointerException whose message carries the resource name of the first ID not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.zenroto.winefoodcloud.R;

/**
 * Binding for activity_picture_browser: image pager, index and save.
 */
public final class PictureBrowserBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvIndex;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final ViewPager2 viewPager;

    private PictureBrowserBinding(@NonNull FrameLayout rootView,
            @NonNull TextView tvIndex,
            @NonNull TextView tvSave,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tvIndex = tvIndex;
        this.tvSave = tvSave;
        this.viewPager = viewPager;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PictureBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater ignores the root's XML layout params, so whoever later adds
        // the root decides its size.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PictureBrowserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_picture_browser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PictureBrowserBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block sends any failed lookup straight to the error path below while id
        // still holds the failing ID. The checks run as tv_index, tv_save, view_pager, so with
        // several missing, the earliest is named.
        missingId: {
            id = R.id.tv_index;
            TextView tvIndex = rootView.findViewById(id);
            if (tvIndex == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView tvSave = rootView.findViewById(id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.view_pager;
            // findViewById casts to the declared type at this assignment, so a non-ViewPager2 view
            // under view_pager throws ClassCastException instead of reaching the null check.
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            return new PictureBrowserBinding((FrameLayout) rootView, tvIndex, tvSave,
                    viewPager);
        }
        // getResourceName turns the numeric ID into its full name for the message, e.g. one ending
        // in id/tv_save. It throws Resources.NotFoundException if the ID is unknown to these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
