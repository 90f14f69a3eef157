/*
 * Binds the user-info layout, checking that the header image, the header and nickname rows, and
 * the nickname text all exist before it builds the binding. The image, nickname row and nickname
 * text are exposed as public final fields, and getRoot gives the LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenroto.winefoodcloud.R;

public final class UserInfoBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the view with ID iv_header.
     */
    @NonNull
    public final ImageView ivHeader;

    @NonNull
    public final LinearLayout llNickname;

    @NonNull
    public final TextView tvNickname;

    /**
     * All four views must be non-null here; bind guarantees this by checking every ID before it
     * calls the constructor.
     */
    private UserInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeader,
            @NonNull LinearLayout llHeader, @NonNull LinearLayout llNickname,
            @NonNull TextView tvNickname) {
        this.rootView = rootView;
        this.ivHeader = ivHeader;
        this.llNickname = llNickname;
        this.tvNickname = tvNickname;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Behaves like the three-argument form with no parent and no attaching, so the caller must
        // add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // IDs are checked in the order iv_header, ll_header, ll_nickname, tv_nickname. When
            // several are missing, the exception names the earliest one in that order.
            id = R.id.iv_header;
            ImageView ivHeader = rootView.findViewById(id);
            if (ivHeader == null) {
                break missingId;
            }

            id = R.id.ll_header;
            LinearLayout llHeader = rootView.findViewById(id);
            if (llHeader == null) {
                break missingId;
            }

            id = R.id.ll_nickname;
            LinearLayout llNickname = rootView.findViewById(id);
            if (llNickname == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView tvNickname = rootView.findViewById(id);
            if (tvNickname == null) {
                break missingId;
            }

            return new UserInfoBinding((LinearLayout) rootView, ivHeader, llHeader, llNickname,
                    tvNickname);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
