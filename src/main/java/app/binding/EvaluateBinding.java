/*
 * Binds the activity_order_evaluate layout: its LinearLayout root, a BaseRatingBar, a RecyclerView
 * and two TextViews become final fields. bind finds anonymous_text_view, goods_recycler_view,
 * store_rating_bar and submit_text_view in that order. It returns an instance only when all four
 * exist; otherwise it throws a NullPointerException with the missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huahansoft.customview.ratingbar.BaseRatingBar;
import com.zenroto.winefoodcloud.R;

/**
 * Binding for activity_order_evaluate: store rating, one row per goods, anonymous switch and submit.
 */
public final class EvaluateBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView anonymousTextView;

    @NonNull
    public final RecyclerView goodsRecyclerView;

    /**
     * A library rating view; the typed lookup in bind throws ClassCastException if the view under
     * store_rating_bar is of another class.
     */
    @NonNull
    public final BaseRatingBar storeRatingBar;

    @NonNull
    public final TextView submitTextView;

    /**
     * Called only from bind, with each argument already checked non-null.
     */
    private EvaluateBinding(@NonNull LinearLayout rootView,
            @NonNull TextView anonymousTextView,
            @NonNull RecyclerView goodsRecyclerView,
            @NonNull BaseRatingBar storeRatingBar,
            @NonNull TextView submitTextView) {
        this.rootView = rootView;
        this.anonymousTextView = anonymousTextView;
        this.goodsRecyclerView = goodsRecyclerView;
        this.storeRatingBar = storeRatingBar;
        this.submitTextView = submitTextView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EvaluateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EvaluateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lends LayoutParams without being attached here; attachToParent true adds the root
        // to parent, which then must not be null.
        View root = inflater.inflate(R.layout.activity_order_evaluate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EvaluateBinding bind(@NonNull View rootView) {
        // Updated before each findViewById, so a break leaves the failed id in place.
        int id;
        missingId: {
            id = R.id.anonymous_text_view;
            TextView anonymousTextView = rootView.findViewById(id);
            if (anonymousTextView == null) {
                break missingId;
            }

            id = R.id.goods_recycler_view;
            RecyclerView goodsRecyclerView = rootView.findViewById(id);
            if (goodsRecyclerView == null) {
                break missingId;
            }

            id = R.id.store_rating_bar;
            BaseRatingBar storeRatingBar = rootView.findViewById(id);
            if (storeRatingBar == null) {
                break missingId;
            }

            id = R.id.submit_text_view;
            TextView submitTextView = rootView.findViewById(id);
            if (submitTextView == null) {
                break missingId;
            }

            // Reached only when all four views were found; the root must be a LinearLayout for the
            // cast.
            return new EvaluateBinding((LinearLayout) rootView, anonymousTextView,
                    goodsRecyclerView, storeRatingBar, submitTextView);
        }
        // For instance, a layout lacking submit_text_view passes three checks, breaks on the
        // fourth, and the message names submit_text_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
