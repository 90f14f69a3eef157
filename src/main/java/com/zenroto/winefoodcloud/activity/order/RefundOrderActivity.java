/*
 * Shows refund and after-sale orders in five tabs, each an OrderListFragment built with its own
 * code, paged by a ViewPager2 and mirrored by a MagicIndicator title bar. Pager callbacks forward
 * scroll and selection changes to the indicator, and every page selection posts a sticky
 * OrderStateChangedEvent. The activity also subscribes to sticky OrderTabEvent, which jumps to a
 * given tab after a short delay. On destroy it clears all sticky events and unregisters.
 */
package com.zenroto.winefoodcloud.activity.order;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.zenroto.winefoodcloud.R;

import core.ui.activity.BaseActivity;
import app.binding.OrderBinding;
import app.cart.model.OrderTabEvent;
import app.cart.model.OrderStateChangedEvent;
import app.order.list.OrderListFragment;
import app.adapter.FragmentPageAdapter;
import com.huahansoft.hhsoftsdkkit.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 退款/售后页面
 */
public class RefundOrderActivity extends BaseActivity {
    private OrderBinding binding;

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().getTitleTextView().setText("退款/售后");
        binding = OrderBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        // Registered before the pager exists. A sticky OrderTabEvent already posted is delivered
        // during this call.
        EventBus.getDefault().register(this);
        initTabIndicator();
        initViewPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every sticky event on the default bus, not only those posted here, so a leftover
        // OrderTabEvent or OrderStateChangedEvent is not replayed to the next subscriber.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Built fresh on each call. Its order must match the fragment order in initViewPager, because
     * title i labels page i.
     */
    private List<String> getTabTitles() {
        List<String> list = new ArrayList<>();
        list.add("全部");
        list.add("已提交");
        list.add("待退货");
        list.add("待退款");
        list.add("已完成");
        return list;
    }

    private void initTabIndicator() {
        CommonNavigator navigator = new CommonNavigator(getPageContext());
        // Adjust mode spreads the five titles evenly across the bar's width.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return getTabTitles().size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn, so the selected tab is shown only by the title's clip
                // color.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ClipPagerTitleView titleView = new ClipPagerTitleView(context);
                titleView.setText(getTabTitles().get(index));
                titleView.setTextColor(getResources().getColor(R.color.text_black));
                titleView.setClipColor(getResources().getColor(R.color.color_3374F1));
                titleView.setTextSize(DensityUtils.dip2px(context, 14f));
                titleView.setOnClickListener(v -> {
                    // A tap only moves the pager, and the pager's onPageSelected callback then
                    // updates the indicator.
                    binding.viewPager.setCurrentItem(index);
                });
                return titleView;
            }
        });
        binding.magicIndicator.setNavigator(navigator);
    }

    private void initViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(OrderListFragment.newInstance(7));
        fragmentList.add(OrderListFragment.newInstance(8));
        fragmentList.add(OrderListFragment.newInstance(9));
        fragmentList.add(OrderListFragment.newInstance(11));
        fragmentList.add(OrderListFragment.newInstance(12));
        // The limit equals the tab count, so all five fragments stay alive while switching tabs.
        binding.viewPager.setOffscreenPageLimit(getTabTitles().size());
        FragmentPageAdapter adapter = new FragmentPageAdapter((FragmentActivity) getPageContext(), fragmentList);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                binding.magicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Posted on every selection, including those caused by title taps and by
                // OrderTabEvent.
                EventBus.getDefault().postSticky(new OrderStateChangedEvent());
                binding.viewPager.setCurrentItem(position);
                binding.magicIndicator.onPageSelected(position);
            }
        });
    }

    /**
     * Because the subscription is sticky, an event posted before this activity registered is
     * delivered as soon as it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onOrderChangeListener(OrderTabEvent event) {
        if (event == null) {
            return;
        }
        int value = event.getTabIndex();
        // The delay matters because a sticky event is delivered inside register, before
        // initViewPager has set the adapter. The tab index is used directly as a page position,
        // where 0 to 4 match getTabTitles.
        handler.postDelayed(() -> {
            binding.viewPager.setCurrentItem(value);
            binding.magicIndicator.onPageSelected(value);
        }, 200L);
    }
}
