/*
 * Order centre that hosts one OrderListFragment per tab in a ViewPager2, under a MagicIndicator
 * title strip. The strip and pager stay in step both ways: tapping a title sets the pager item,
 * and the pager's scroll callbacks are forwarded to the indicator. getTabTitles is the single
 * source of tab count, titles and fragment indices. A sticky OrderTabEvent on the default EventBus
 * can choose the starting tab. onDestroy clears sticky events and unregisters.
 */
package com.zenroto.winefoodcloud.activity.order;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.huahansoft.hhsoftsdkkit.utils.DensityUtils;
import com.zenroto.winefoodcloud.R;

import core.ui.activity.BaseActivity;
import app.adapter.FragmentPageAdapter;
import app.binding.OrderBinding;
import app.cart.model.OrderTabEvent;
import app.order.list.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorClipPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单中心页面
 *
 */
public class OrderActivity extends BaseActivity {

	private OrderBinding binding;

	/**
	 * The position in this list is the index given to OrderListFragment.newInstance and the value
	 * an OrderTabEvent selects, e.g. 0 all, 2 awaiting shipment, 6 cancelled. Reordering changes
	 * both. A new list is built on every call.
	 */
	private List<String> getTabTitles() {
		List<String> list = new ArrayList<>();
		list.add("全部");
		list.add("待付款");
		list.add("待发货");
		list.add("待收货");
		list.add("待评价");
		list.add("已完成");
		list.add("已取消");
		return list;
	}

	private void initIndicator() {
		CommonNavigator navigator = new CommonNavigator(getPageContext());
		// With adjust mode off, the titles are not spread evenly across the strip's width.
		navigator.setAdjustMode(false);
		navigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				// Each call builds a fresh list, so count and titles always agree with
				// getTabTitles.
				return getTabTitles().size();
			}

			@Override
			public IPagerTitleView getTitleView(Context context, int index) {
				ColorClipPagerTitleView titleView = new ColorClipPagerTitleView(context);
				titleView.setText(getTabTitles().get(index));
				titleView.setTextColor(getResources().getColor(R.color.text_black));
				titleView.setClipColor(getResources().getColor(R.color.color_3374F1));
				// The title view takes its size in pixels, so 14dp is converted first.
				titleView.setTextSize(DensityUtils.dip2px(context, 14));
				// Tapping only moves the pager; its onPageSelected callback then updates the
				// indicator.
				titleView.setOnClickListener(v -> binding.viewPager.setCurrentItem(index));
				return titleView;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				// No indicator line is drawn; the clip colour alone marks the selected title.
				return null;
			}
		});
		binding.magicIndicator.setNavigator(navigator);
	}

	private void initPager() {
		List<Fragment> fragments = new ArrayList<>();
		for (int index = 0; index < getTabTitles().size(); index++) {
			// The index passed here matches the title position, e.g. fragment 1 is 待付款.
			fragments.add(OrderListFragment.newInstance(index));
		}
		// The limit equals the tab count of seven, so every fragment stays alive once created
		// instead of being rebuilt when swiped away.
		binding.viewPager.setOffscreenPageLimit(getTabTitles().size());
		FragmentPageAdapter pageAdapter = new FragmentPageAdapter((FragmentActivity) getPageContext(), fragments);
		binding.viewPager.setAdapter(pageAdapter);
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
				binding.viewPager.setCurrentItem(position);
				binding.magicIndicator.onPageSelected(position);
			}
		});
	}

	@Override
	protected boolean showTitleBar() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopViewManager().getTitleTextView().setText("订单中心");
		binding = OrderBinding.inflate(getLayoutInflater());
		getContainerView().addView(binding.getRoot());
		// Registering delivers any sticky OrderTabEvent at once, before initPager has set the
		// adapter. The subscriber therefore defers the page switch.
		EventBus.getDefault().register(this);
		initIndicator();
		initPager();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This clears every sticky event on the default bus, not only OrderTabEvent, including ones
		// posted by other pages. A stale tab choice is then not replayed on the next open.
		EventBus.getDefault().removeAllStickyEvents();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onOrderChangeListener(OrderTabEvent event) {
		// A null event is ignored.
		if (null == event) {
			return;
		}
		int position = event.getTabIndex();
		// Both pager and indicator are moved inside the delayed task. For example, tab index 2
		// shows the third page, 待发货.
		handler.postDelayed(() -> {
			binding.viewPager.setCurrentItem(position);
			binding.magicIndicator.onPageSelected(position);
		}, 200);
	}
}
