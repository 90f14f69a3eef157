/*
 * Wraps the activity_look_logistics layout with typed references to its four required child views.
 * inflate builds the view tree and hands its root to bind, which looks each ID up in turn. bind
 * either returns a fully populated instance or throws naming the first ID it could not find, so no
 * public field is ever null on an instance that exists.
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

import com.zenroto.winefoodcloud.R;

/**
 * Binding for activity_look_logistics: carrier, tracking number and the shipped goods.
 */
public final class LookLogisticsBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView companyText;

    /**
     * Bound to the ID tv_logistics_copy, which does not follow the field name.
     */
    @NonNull
    public final TextView copyText;

    @NonNull
    public final RecyclerView goodsRecyclerView;

    @NonNull
    public final TextView numberText;

    private LookLogisticsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView companyText,
            @NonNull TextView copyText,
            @NonNull RecyclerView goodsRecyclerView,
            @NonNull TextView numberText) {
        this.rootView = rootView;
        this.companyText = companyText;
        this.copyText = copyText;
        this.goodsRecyclerView = goodsRecyclerView;
        this.numberText = numberText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LookLogisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated unattached, so the returned view is the layout's own root and
     * parent only supplies layout parameters. attachToParent true needs a non-null parent, because
     * addView is called on it directly.
     */
    @NonNull
    public static LookLogisticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_look_logistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LookLogisticsBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last ID tried, so a break leaves it on the first missing view. If
        // tv_logistics_copy is absent, goods_recycler_view and number_text are never looked up and
        // the message names tv_logistics_copy.
        missingId: {
            id = R.id.company_text;
            TextView companyText = rootView.findViewById(id);
            if (companyText == null) {
                break missingId;
            }

            id = R.id.tv_logistics_copy;
            TextView copyText = rootView.findViewById(id);
            if (copyText == null) {
                break missingId;
            }

            id = R.id.goods_recycler_view;
            RecyclerView goodsRecyclerView = rootView.findViewById(id);
            if (goodsRecyclerView == null) {
                break missingId;
            }

            id = R.id.number_text;
            TextView numberText = rootView.findViewById(id);
            if (numberText == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new LookLogisticsBinding((LinearLayout) rootView, companyText,
                    copyText, goodsRecyclerView, numberText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
