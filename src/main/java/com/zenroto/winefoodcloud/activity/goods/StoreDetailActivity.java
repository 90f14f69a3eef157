/*
 * Shows one store's page: a header with logo, name, star rating, collect count and collect button,
 * a horizontal coupon strip, and a two-page pager of class goods and flash-sale sessions. onCreate
 * reads the store id, prepares the coupon list and toolbar, then sets LOADING. loadData fetches
 * the store with the user token, and on code 100 bindStoreInfo fills the header, copies the
 * coupons into the shared list and builds the pager and its title strip. Collect and coupon taps
 * send users with an empty token to LoginActivity; otherwise toggleCollect or receiveCoupon sends
 * the change and updates local state only after code 100.
 */
package com.zenroto.winefoodcloud.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.huahansoft.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.huahansoft.hhsoftsdkkit.utils.DensityUtils;
import com.huahansoft.hhsoftsdkkit.utils.DialogUtils;
import com.huahansoft.hhsoftsdkkit.utils.ImageLoader;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.activity.login.LoginActivity;
import com.zenroto.winefoodcloud.model.SecKillListInfo;
import com.zenroto.winefoodcloud.model.StoreInfo;
import com.zenroto.winefoodcloud.utils.ClipboardUtils;
import com.zenroto.winefoodcloud.utils.UserUtils;

import app.adapter2.CouponAdapter;
import app.api.shop.ShopApi;
import app.binding.StoreDetailBinding;
import app.goods.list.SecKillTimeFragment;
import app.goods.list.StoreClassTabFragment;
import app.pager.FragmentListAdapter;
import core.ui.activity.BaseLoadActivity;
import frame.base.util.CryptoUtils;
import frame.helper.ErrorHandler;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailActivity extends BaseLoadActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private StoreDetailBinding binding;
    private String storeId;
    private StoreInfo storeInfo;
    /**
     * collectState comes from the server in bindStoreInfo, where 0 means not collected.
     * collectCount is the displayed total; toggleCollect adjusts it locally instead of reading it
     * again.
     */
    private int collectState, collectCount;
    /**
     * bindStoreInfo and receiveCoupon change this list in place and then notify couponAdapter,
     * which was built with this same reference.
     */
    private List<StoreInfo.LsCouponDTO> coupons = new ArrayList<>();
    private CouponAdapter couponAdapter;

    /**
     * Sends type "1" to collect when collectState is 0 and "2" to cancel otherwise. The server
     * message is always shown as a toast, but state, label and count flip only on code 100. For
     * example, a collected store with count 8 moves to state 0, count 7 and the label 收藏有礼.
     */
    private void toggleCollect() {

        String type = collectState == 0 ? "1" : "2";

        DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCall("store_collect", ShopApi.editStoreCollect(UserUtils.getUserToken(), storeId, type, (call, response) -> {
            DialogUtils.getInstance().dismissProgressDialog();
            DialogUtils.getInstance().showToast(getPageContext(), response.msg);
            if (response.code == 100) {
                if (collectState == 0) {
                    collectState = 1;
                    binding.collectText.setText("已收藏");
                    collectCount += 1;
                } else {
                    collectState = 0;
                    collectCount -= 1;
                    binding.collectText.setText("收藏有礼");
                }
                binding.collectNumText.setText(String.format(getString(R.string.store_collect_count), collectCount));
            }
        }, (call, e) -> {
            ErrorHandler.handleError(getPageContext(), call);
        }));
    }

    /**
     * index is the adapter position and couponId the server id. On code 100 the entry at index is
     * marked as taken, so the next tap on it shows the 已领取 toast instead of sending a request.
     */
    private void receiveCoupon(int index, int couponId) {
        DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCall("get_coupon", ShopApi.addUserCoupon(UserUtils.getUserToken(), couponId + "", (call, response) -> {
            DialogUtils.getInstance().dismissProgressDialog();
            DialogUtils.getInstance().showToast(getPageContext(), response.msg);
            if (response.code == 100) {
                if (coupons.isEmpty()) return;

                for (int i = 0; i < coupons.size(); i++) {
                    StoreInfo.LsCouponDTO model = coupons.get(i);
                    if (i == index) model.setGet(true);
                }
                couponAdapter.notifyDataSetChanged();
            }
        }, (call, e) -> {
            ErrorHandler.handleError(getPageContext(), call);
        }));
    }

    /**
     * The titles must stay in the same order as the fragments added in initViewPager, because
     * tapping title i selects pager page i.
     */
    private List<String> getTabTitles() {
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("普通");
        tabTitles.add("秒杀");
        return tabTitles;
    }

    /**
     * Runs in onCreate before any load, so couponAdapter exists by the time bindStoreInfo or
     * receiveCoupon calls notifyDataSetChanged.
     */
    private void initCouponList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getPageContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.couponListView.setLayoutManager(layoutManager);
        couponAdapter = new CouponAdapter(coupons);
        binding.couponListView.setAdapter(couponAdapter);
        // With an empty token the tap opens LoginActivity, and a coupon already marked as taken
        // only shows a toast. Any other tap goes on to receiveCoupon.
        couponAdapter.setListener((index, couponId) -> {
            if (TextUtils.isEmpty(UserUtils.getUserToken())) {
                startActivity(new Intent(getPageContext(), LoginActivity.class));
                return;
            }

            if (coupons.get(index).isGet()) {
                DialogUtils.getInstance().showToast(getPageContext(), "已领取");
                return;
            }

            receiveCoupon(index, couponId);
        });
    }

    /**
     * Each title is a ClipPagerTitleView whose tap selects its page, and getIndicator supplies no
     * indicator. SHOW_DIVIDER_MIDDLE draws the divider only between titles, with 15dp padding.
     */
    private void initMagicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(getPageContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(true);
        commonNavigator.setFollowTouch(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return getTabTitles().size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(getTabTitles().get(index));
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.text_black));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.color_3374F1));
                // The value passed is the pixel count dip2px returns for 16dp.
                clipPagerTitleView.setTextSize(DensityUtils.dip2px(context, 16.0F));
                clipPagerTitleView.setOnClickListener(v -> binding.viewPager.setCurrentItem(index));
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        binding.indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(DensityUtils.dip2px(this, 15.0F));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
    }

    /**
     * Fills the status bar spacer, wires back and collect to onClick, and installs the bound
     * toolbar as the action bar with its default title cleared.
     */
    private void initToolbar() {

        ClipboardUtils.setStatusBarHeight(getPageContext(), binding.statusBarText);
        binding.collectText.setOnClickListener(this);
        binding.backImage.setOnClickListener(this);

        setSupportActionBar(binding.toolbar);
        setTitle("");
        //根据折叠程度切换标题栏样式：几乎展开时透明底白字，否则白底黑字
        binding.appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // The collapsed fraction is the absolute offset divided by the total range. With a
            // range of 500, an offset of -40 gives 0.08 and the transparent style, while -60 gives
            // 0.12 and the white style. If the range is 0, float 0/0 is NaN, the comparison is
            // false and the white style is used.
            if (Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange() < 0.1) {
                binding.toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                binding.backImage.setImageResource(R.drawable.top_back_white);
                binding.titleText.setTextColor(getResources().getColor(R.color.white));
            } else {
                binding.toolbar.setBackgroundColor(getResources().getColor(R.color.white));
                binding.backImage.setImageResource(R.drawable.top_back_black);
                binding.titleText.setTextColor(getResources().getColor(R.color.black));
            }
        });
    }

    /**
     * Called from bindStoreInfo on each successful load. Page 0 gets the class tabs and page 1 the
     * flash-sale sessions, both with storeId. The offscreen limit equals the page count of 2, so
     * the pager keeps both pages alive. The title strip is built after the adapter is set.
     */
    private void initViewPager(List<StoreInfo.LsClassDTO> tabs, List<SecKillListInfo> sessions) {
        //设置Fragment数据
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(StoreClassTabFragment.newInstance(tabs, storeId));
        fragmentArrayList.add(SecKillTimeFragment.newInstance(sessions, storeId));

        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), getPageContext(), fragmentArrayList);
        binding.viewPager.setAdapter(adapter);//给ViewPager设置适配器
        binding.viewPager.setCurrentItem(0, true);//设置当前显示标签页为第一页
        binding.viewPager.setOffscreenPageLimit(fragmentArrayList.size());
        binding.viewPager.addOnPageChangeListener(this);//ViewPager页面切换监听
        initMagicIndicator();
    }

    /**
     * Requires storeInfo to be set and couponAdapter to exist. The average score is turned into a
     * string and passed to CryptoUtils.toInt with 5 to get the star count. When there are no
     * coupons the strip is hidden and the coupons list keeps its previous contents.
     */
    private void bindStoreInfo() {
        collectState = storeInfo.getIsCollect();
        collectCount = storeInfo.getCollectCount();
        ImageLoader.loadImage(getPageContext(), R.mipmap.icon_normal_image_1_1, storeInfo.getStoreLogo(), binding.storeLogoImage);
        binding.storeNameText.setText(storeInfo.getStoreName());
        binding.storeStarBar.setNumStars(CryptoUtils.toInt(storeInfo.getAvgScore() + "", 5));
        binding.collectNumText.setText(String.format(getString(R.string.store_collect_count), collectCount));

        if (collectState == 0) {
            binding.collectText.setText("收藏有礼");
        } else {
            binding.collectText.setText("取消收藏");
        }
        List<StoreInfo.LsCouponDTO> lsCoupon = storeInfo.getLsCoupon();
        if (lsCoupon == null || lsCoupon.isEmpty()) {
            binding.couponListView.setVisibility(View.GONE);
        } else {
            binding.couponListView.setVisibility(View.VISIBLE);
            coupons.clear();
            coupons.addAll(lsCoupon);
            couponAdapter.notifyDataSetChanged();
        }

        initViewPager(storeInfo.getLsClass(), storeInfo.getLsSession());
    }

    /**
     * Uses the current token even when it is empty, so the store is still requested for users who
     * are not logged in. Code 100 casts response.object to StoreInfo and binds it, 101 shows
     * NODATA, and other codes and errors show FAILED.
     */
    @Override
    protected void loadData() {
        addRequestCall("store_detail", ShopApi.getStoreMainPage(UserUtils.getUserToken(), storeId, (call, response) -> {
            int code = response.code;
            if (code == 100) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                storeInfo = (StoreInfo) response.object;
                bindStoreInfo();
                return;
            }

            if (code == 101) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                return;
            }

            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
        }, (call, error) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_collect:
                if (TextUtils.isEmpty(UserUtils.getUserToken())) {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                    return;
                }
                toggleCollect();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Empties the base top view and adds the bound layout, which has its own toolbar and back
        // image, to the container.
        getTopViewManager().getTopView().removeAllViews();
        binding = StoreDetailBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());

        // storeId stays null if the extra is missing, and it is passed on unchanged to every
        // request and to both fragments.
        if (getIntent() != null) {
            storeId = getIntent().getStringExtra("store_id");
        }

        // Both calls need binding. couponAdapter must also exist before the LOADING call below.
        initCouponList();
        initToolbar();

        getLoadViewManager().setOnStateClickListener(HHSoftLoadStatus.NODATA, view -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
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
        binding.indicator.onPageSelected(position);
        binding.viewPager.setCurrentItem(position);
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }
}
