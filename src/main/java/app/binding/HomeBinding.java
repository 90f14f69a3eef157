/*
 * Maps the fragment_home layout to eighteen final view fields of several widget types plus its
 * FrameLayout root. inflate creates the tree and calls bind, which looks the ids up in
 * alphabetical order, from banner to view_pager. The binding is built only after every one of them
 * is found. The first missing id in that order is reported in a NullPointerException, so any
 * instance holds all eighteen views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.huahansoft.customview.banner.view.BannerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenroto.winefoodcloud.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for fragment_home: search bar, banner, class grid, seckill pager and hot goods.
 */
public final class HomeBinding {
    /**
     * The view passed to bind, cast to FrameLayout there and returned by getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Each view field is assigned once by the private constructor, after bind has null-checked it.
     */
    @NonNull
    public final BannerView banner;

    @NonNull
    public final LinearLayout classContainer;

    @NonNull
    public final RecyclerView classRecycler;

    @NonNull
    public final FrameLayout flMsg;

    @NonNull
    public final RecyclerView hotGoodsRecycler;

    @NonNull
    public final RecyclerView indicatorRecycler;

    @NonNull
    public final MagicIndicator magicIndicator;

    /**
     * Declared as a plain View, so its lookup accepts any view class under msg_dot and cannot fail
     * on type.
     */
    @NonNull
    public final View msgDot;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout seckillContainer;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView tvCenter;

    @NonNull
    public final TextView tvHotAll;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvLookAll;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Nineteen parameters: the root first, then the views in the same order bind finds them.
     */
    private HomeBinding(@NonNull FrameLayout rootView,
            @NonNull BannerView banner,
            @NonNull LinearLayout classContainer,
            @NonNull RecyclerView classRecycler,
            @NonNull FrameLayout flMsg,
            @NonNull RecyclerView hotGoodsRecycler,
            @NonNull RecyclerView indicatorRecycler,
            @NonNull MagicIndicator magicIndicator,
            @NonNull View msgDot,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull LinearLayout seckillContainer,
            @NonNull TextView titleView,
            @NonNull TextView tvCenter,
            @NonNull TextView tvHotAll,
            @NonNull TextView tvLeft,
            @NonNull TextView tvLookAll,
            @NonNull TextView tvRight,
            @NonNull TextView tvSearch,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.banner = banner;
        this.classContainer = classContainer;
        this.classRecycler = classRecycler;
        this.flMsg = flMsg;
        this.hotGoodsRecycler = hotGoodsRecycler;
        this.indicatorRecycler = indicatorRecycler;
        this.magicIndicator = magicIndicator;
        this.msgDot = msgDot;
        this.refreshLayout = refreshLayout;
        this.seckillContainer = seckillContainer;
        this.titleView = titleView;
        this.tvCenter = tvCenter;
        this.tvHotAll = tvHotAll;
        this.tvLeft = tvLeft;
        this.tvLookAll = tvLookAll;
        this.tvRight = tvRight;
        this.tvSearch = tvSearch;
        this.viewPager = viewPager;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with a null parent, so the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams for the root here. The attach, when requested, is a
        // separate addView that needs a non-null parent and happens before bind can throw.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; a break leaves it on the failing one.
        int id;
        // Any break exits this block and goes to the throw, skipping the constructor. The local
        // String after the block reuses the label's name, which Java permits.
        missingId: {
            id = R.id.banner;
            // Each typed lookup casts the result to its variable's class, so a view of another
            // class under the id throws ClassCastException instead of breaking to the missing-id
            // message.
            BannerView banner = rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.class_container;
            LinearLayout classContainer = rootView.findViewById(id);
            if (classContainer == null) {
                break missingId;
            }

            id = R.id.class_recycler;
            RecyclerView classRecycler = rootView.findViewById(id);
            if (classRecycler == null) {
                break missingId;
            }

            id = R.id.fl_msg;
            FrameLayout flMsg = rootView.findViewById(id);
            if (flMsg == null) {
                break missingId;
            }

            id = R.id.hot_goods_recycler;
            RecyclerView hotGoodsRecycler = rootView.findViewById(id);
            if (hotGoodsRecycler == null) {
                break missingId;
            }

            id = R.id.indicator_recycler;
            RecyclerView indicatorRecycler = rootView.findViewById(id);
            if (indicatorRecycler == null) {
                break missingId;
            }

            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = rootView.findViewById(id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.msg_dot;
            View msgDot = rootView.findViewById(id);
            if (msgDot == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.seckill_container;
            LinearLayout seckillContainer = rootView.findViewById(id);
            if (seckillContainer == null) {
                break missingId;
            }

            id = R.id.title_view;
            TextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.tv_center;
            TextView tvCenter = rootView.findViewById(id);
            if (tvCenter == null) {
                break missingId;
            }

            id = R.id.tv_hot_all;
            TextView tvHotAll = rootView.findViewById(id);
            if (tvHotAll == null) {
                break missingId;
            }

            id = R.id.tv_left;
            TextView tvLeft = rootView.findViewById(id);
            if (tvLeft == null) {
                break missingId;
            }

            id = R.id.tv_look_all;
            TextView tvLookAll = rootView.findViewById(id);
            if (tvLookAll == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = rootView.findViewById(id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tv_search;
            TextView tvSearch = rootView.findViewById(id);
            if (tvSearch == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // Runs only once all eighteen lookups have found a view; the root must be a
            // FrameLayout for the cast.
            return new HomeBinding((FrameLayout) rootView, banner, classContainer,
                    classRecycler, flMsg, hotGoodsRecycler, indicatorRecycler,
                    magicIndicator, msgDot, refreshLayout, seckillContainer, titleView,
                    tvCenter, tvHotAll, tvLeft, tvLookAll, tvRight, tvSearch,
                    viewPager);
        }
        // With several ids missing, only the earliest is named. If msg_dot and view_pager are both
        // absent, the check after the msg_dot lookup breaks first, refresh_layout through
        // view_pager are never searched, and the message names msg_dot.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
