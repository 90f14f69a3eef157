/*
 * Result page for one keyword: it reads the "key_words" extra from the intent, shows it as the
 * title, and opens a three-page ViewPager of goods, flash-sale goods and stores, each fragment
 * built with that keyword. A CommonNavigator indicator supplies the tab titles, and tab clicks
 * move the pager. As the pager's page-change listener, the activity forwards scroll and selection
 * events back to the indicator so both stay in step. onCreate must set keyWords before initPager,
 * since the fragments are created there.
 */
package com.zenroto.winefoodcloud.activity.search;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.huahansoft.hhsoftsdkkit.utils.DensityUtils;
import com.zenroto.winefoodcloud.R;

import app.pager.FragmentListAdapter;
import core.ui.activity.BaseActivity;
import app.binding.SearchResultBinding;
import app.goods.list.CollectStoreFragment;
import app.goods.list.KeyWordGoodsFragment;
import app.goods.list.SecKillGoodsGridFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class SearchResultActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private SearchResultBinding binding;
    private String keyWords;

    /**
     * Returns a fresh list on every call. Its order must match the fragment order in initPager,
     * because tab i both shows title i and selects page i.
     */
    private List<String> getTabTitles() {
        List<String> titles = new ArrayList<>();
        titles.add("商品");
        titles.add("秒杀");
        titles.add("门店");
        return titles;
    }

    private void initIndicator() {
        CommonNavigator commonNavigator =
                new CommonNavigator(getPageContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(true);
        commonNavigator.setFollowTouch(true);
        //设置adapter
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count is the title count, 3, which equals the number of fragments added
                // in initPager.
                return getTabTitles().size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator =
                        new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                //指示器的颜色
                linePagerIndicator.setColors(getResources().getColor(R.color.color_3374F1));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ClipPagerTitleView clipPagerTitleView =
                        new ClipPagerTitleView(context);
                // i is final and captured by the click lambda below, so each title switches to its
                // own page.
                clipPagerTitleView.setText(getTabTitles().get(i));
                //正常的文字颜色
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.text_black));
                //选中的文字颜色
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.color_3374F1));
                clipPagerTitleView.setTextSize(DensityUtils.dip2px(context, 14));
                clipPagerTitleView.setOnClickListener(v -> {
                    //用于切换fragment
                    binding.viewPager.setCurrentItem(i);
                });
                return clipPagerTitleView;
            }
        });
        //绑定
        binding.indicator.setNavigator(commonNavigator);
    }

    private void initPager() {
        //绑定数据
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(KeyWordGoodsFragment.newInstance(keyWords));
        // The flash-sale page gets "0" for both of its first two arguments, plus the keyword.
        list.add(SecKillGoodsGridFragment.newInstance("0", "0", keyWords));
        list.add(CollectStoreFragment.newInstance(keyWords));
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), getPageContext(), list);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(0, true);
        // With three pages, a limit of list.size(), 3, keeps every page alive, since no page is
        // more than two away from the current one; switching tabs therefore does not rebuild the
        // fragments.
        binding.viewPager.setOffscreenPageLimit(list.size());
        binding.viewPager.addOnPageChangeListener(this);
        //指示器初始化
        initIndicator();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchResultBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        // Without an intent, keyWords stays null and the title is left unset, but initPager still
        // runs.
        if (getIntent() != null) {
            keyWords = getIntent().getStringExtra("key_words");
            getTopViewManager().getTitleTextView().setText(keyWords);
        }
        initPager();
    }

    /**
     * These three callbacks pass the pager's motion straight to the indicator so its line and
     * title colors follow swipes.
     */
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
        binding.viewPager.setCurrentItem(position);//同步时ViewPager和Indicator切换同时的
    }
}
