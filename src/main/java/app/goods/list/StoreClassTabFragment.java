/*
 * Shows a store's goods as one tab per category, each tab a GoodsListFragment for that category
 * and store. The category list and store id come from the arguments. When the list has entries,
 * loadData builds the title strip and then the ViewPager; otherwise it shows the empty view.
 * Page-change callbacks are forwarded to the indicator, and title taps set the pager, so swipes
 * and taps keep both in step.
 */
package app.goods.list;

import android.content.Context;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.huahansoft.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.huahansoft.hhsoftsdkkit.utils.DensityUtils;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.StoreInfo;

import app.pager.FragmentListAdapter;
import app.base.BaseFragment;
import app.binding.FragmentStoreNormalGoodsListBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class StoreClassTabFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    private FragmentStoreNormalGoodsListBinding binding;
    private List<StoreInfo.LsClassDTO> classList;
    private String storeId;

    /**
     * classList must be a Serializable implementation for this cast to succeed. A null list is
     * stored as null and leads to NODATA in loadData.
     */
    public static StoreClassTabFragment newInstance(List<StoreInfo.LsClassDTO> classList, String storeId) {
        StoreClassTabFragment fragment = new StoreClassTabFragment();
        Bundle b = new Bundle();
        b.putSerializable("class_list", (Serializable) classList);
        b.putString("store_id", storeId);
        fragment.setArguments(b);
        return fragment;
    }

    private void initTabNavigator() {
        CommonNavigator navigator = new CommonNavigator(getPageContext());
        // Titles keep their natural widths and the strip scrolls instead of stretching them to
        // fill the width.
        navigator.setAdjustMode(false);
        navigator.setSkimOver(true);
        navigator.setFollowTouch(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // classList is non-null here because loadData builds the navigator only after its
                // null and empty check.
                return classList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView titleView = new ClipPagerTitleView(context);
                titleView.setText(classList.get(index).getClassName());
                // The text color is used for unselected titles, and the clip color paints the
                // selected one as the pager moves.
                titleView.setTextColor(getResources().getColor(R.color.text_black));
                titleView.setClipColor(getResources().getColor(R.color.color_3374F1));
                titleView.setTextSize(DensityUtils.dip2px(context, 16.0F));
                titleView.setOnClickListener(v -> binding.viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn; only the title colors show the selection.
                return null;
            }

        });

        binding.indicator.setNavigator(navigator);
    }

    private void initViewPager() {
        List fragmentList = new ArrayList<>();
        for (int i = 0; i < classList.size(); i++) {
            // Each tab gets its category id as a string together with the shared storeId.
            fragmentList.add(GoodsListFragment.newInstance(classList.get(i).getClassID() + "", storeId));
        }

        FragmentListAdapter listAdapter = new FragmentListAdapter(getChildFragmentManager(), getPageContext(), fragmentList);
        binding.viewPager.setAdapter(listAdapter);
        binding.viewPager.setCurrentItem(0, true);
        // Keeps every category page alive, so each GoodsListFragment keeps its loaded pages and
        // filter state across tab switches.
        binding.viewPager.setOffscreenPageLimit(fragmentList.size());
        binding.viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void initView() {
        getTopViewManager().getTopView().removeAllViews();
        binding = FragmentStoreNormalGoodsListBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        // Without arguments classList stays null, and loadData then shows NODATA.
        if (getArguments() != null) {
            classList = (List<StoreInfo.LsClassDTO>) getArguments().getSerializable("class_list");
            storeId = getArguments().getString("store_id");
        }
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void loadData() {
        if (classList == null || classList.isEmpty()) {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
        } else {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            // The navigator reads classList size and names, so both builders run only in this
            // non-empty branch.
            initTabNavigator();
            initViewPager();
        }
    }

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
        // Moves the indicator's selection along with the swipe.
        binding.indicator.onPageSelected(position);
        binding.viewPager.setCurrentItem(position);
    }
}
