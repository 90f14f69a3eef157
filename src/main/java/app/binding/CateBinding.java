/*
 * Binds the category fragment layout, whose root must be a LinearLayout holding two required
 * RecyclerViews, one for categories and one for goods. Both inflate overloads funnel into bind,
 * which checks rv_cate_goods and then rv_cate_list. It throws a NullPointerException naming the
 * first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenroto.winefoodcloud.R;

public final class CateBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the view with ID rv_cate_goods.
     */
    @NonNull
    public final RecyclerView goodsList;

    /**
     * Holds the view with ID rv_cate_list.
     */
    @NonNull
    public final RecyclerView cateList;

    private CateBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvCateGoods,
            @NonNull RecyclerView rvCateList) {
        this.rootView = rootView;
        this.goodsList = rvCateGoods;
        this.cateList = rvCateList;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The goods list is checked first, so if both IDs are absent the error names
            // rv_cate_goods.
            id = R.id.rv_cate_goods;
            RecyclerView rvCateGoods = rootView.findViewById(id);
            if (rvCateGoods == null) {
                break missingId;
            }

            id = R.id.rv_cate_list;
            RecyclerView rvCateList = rootView.findViewById(id);
            if (rvCateList == null) {
                break missingId;
            }

            return new CateBinding((LinearLayout) rootView, rvCateGoods, rvCateList);
        }
        // The ID comes from the generated R class, so the message shows a readable resource name
        // rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
