/*
 * Holds the user's coupons in a ViewPager2 with one CouponListFragment per tab and a
 * MagicIndicator title bar above it. Tab i loads coupon state i + 1, so the first tab asks for
 * state "1". The pager forwards each scroll event to the indicator, and a tap on a title moves the
 * pager, which keeps the two in step. Each fragment pages its own list through BaseListFragment
 * and keeps its state in its arguments.
 */
package com.zenroto.winefoodcloud.activity.user;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.huahansoft.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.huahansoft.hhsoftsdkkit.proxy.LoadDataCallback;
import com.huahansoft.hhsoftsdkkit.utils.DensityUtils;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.CouponListInfo;
import com.zenroto.winefoodcloud.utils.UserUtils;

import app.adapter.FragmentPageAdapter;
import app.api.shop.ApiRequests;
import app.base.list.BaseListFragment;
import app.binding.ActivityCouponBinding;
import app.listadapter.CouponListAdapter;
import core.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorClipPagerTitleView;

/**
 * 我的优惠券: one tab per coupon state (1 unused, 2 used, 3 expired).
 */
public class CouponActivity extends BaseActivity {
    /**
     * Tab order fixes the state number each fragment requests: index 0 → "1", 1 → "2", 2 → "3".
     * Adding a title adds both a tab and a fragment.
     */
    private static final String[] TITLES = {"未使用", "已使用", "已过期"};
    private ActivityCouponBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().getTitleTextView().setText("我的优惠券");
        binding = ActivityCouponBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        initIndicator();
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            // The +1 turns the zero-based tab index into the state number, e.g. i = 2 → state 3.
            fragments.add(CouponListFragment.newInstance(i + 1));
        }
        // A limit equal to the tab count keeps all three fragments alive, so switching tabs does
        // not rebuild a list.
        binding.viewPager.setOffscreenPageLimit(TITLES.length);
        binding.viewPager.setAdapter(new FragmentPageAdapter(this, fragments));
        // MagicIndicator does not watch ViewPager2 itself. Without these three forwards, the title
        // colours would not follow swipes.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                binding.indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                binding.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                binding.indicator.onPageSelected(position);
            }
        });
    }

    private void initIndicator() {
        CommonNavigator navigator = new CommonNavigator(getPageContext());
        // Adjust mode spreads the titles across the full width instead of letting them scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorClipPagerTitleView titleView = new ColorClipPagerTitleView(context);
                titleView.setText(TITLES[index]);
                titleView.setTextColor(getResources().getColor(R.color.text_black));
                // ColorClipPagerTitleView paints the clip colour over the text as the page scrolls
                // in, so the selected tab shows in this colour and the others in black.
                titleView.setClipColor(getResources().getColor(R.color.color_3374F1));
                // The size is passed already converted from 14dp into pixels.
                titleView.setTextSize(DensityUtils.dip2px(context, 14));
                // Moves the pager with its default animation; the callback above then updates the
                // indicator.
                titleView.setOnClickListener(v -> binding.viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no underline under the titles.
                return null;
            }
        });
        binding.indicator.setNavigator(navigator);
    }

    /**
     * The coupons of one state, 15 per page.
     */
    public static class CouponListFragment extends BaseListFragment<CouponListInfo> {

        /**
         * Use this instead of the constructor, because loadData reads "coupon_state" through
         * requireArguments, which throws when no arguments were set.
         */
        static CouponListFragment newInstance(int couponState) {
            CouponListFragment fragment = new CouponListFragment();
            Bundle args = new Bundle();
            // Stored as a String because getCouponList takes all its parameters as strings.
            args.putString("coupon_state", String.valueOf(couponState));
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        protected boolean showTitleBar() {
            return false;
        }

        @Override
        protected void initView() {
            // initView plays the role onCreate plays in the activities: it runs the base setup
            // first, then styles the list and puts the load view into LOADING.
            super.initView();
            recyclerView.setLayoutManager(new LinearLayoutManager(getPageContext()));
            recyclerView.setBackgroundColor(getResources().getColor(R.color.background));
            getLoadViewManager().setOnStateClickListener(HHSoftLoadStatus.NODATA,
                    v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        }

        @Override
        protected void loadData(LoadDataCallback callback) {
            // The same page index and size as the other lists, plus this tab's state from the
            // arguments. The call is registered under "usercouponlist".
            addRequestCall("usercouponlist", ApiRequests.getCouponList(UserUtils.getUserToken(),
                    getPageIndex() + "", getPageSize() + "", requireArguments().getString("coupon_state"),
                    (call, response) -> {
                        // 100 shows the rows. 101 passes the object on and shows no-data. Other
                        // codes and errors show FAILED without calling the callback.
                        if (response.code == 100) {
                            callback.onDataLoaded(response.object);
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                        } else if (response.code == 101) {
                            callback.onDataLoaded(response.object);
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                        } else {
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                        }
                    }, (call, error) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
        }

        @Override
        protected RecyclerView.Adapter createAdapter(List<CouponListInfo> list) {
            return new CouponListAdapter(list);
        }
    }
}
