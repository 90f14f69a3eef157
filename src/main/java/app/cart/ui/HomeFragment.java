/*
 * Builds the home page from one home-index response: a banner, a paged class grid with page dots,
 * a flash-sale session pager with a tab strip, and a hot-goods grid. initView inflates the layout,
 * registers for events and builds the grids and listeners once, then switches to LOADING.
 * loadData's success path hands the response to bindHomeInfo. bindHomeInfo refills the shared
 * lists in place and rebuilds the banner, the page dots and the session pager with its tab strip.
 * currentPage follows the visible session page and picks which session the look-all button opens.
 * Each tap goes through openPage or openPageRequireLogin, which drop fast repeats and send users
 * without a token to login when needed.
 */
package app.cart.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.huahansoft.customview.banner.view.BannerView;
import com.huahansoft.hhsoftsdkkit.picture.decoration.GridSpaceDecoration;
import com.huahansoft.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.huahansoft.hhsoftsdkkit.utils.DateUtils;
import com.huahansoft.hhsoftsdkkit.utils.DensityUtils;
import com.huahansoft.view.gridpagelayout.PagerGridLayoutManager;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.activity.SystemMessageActivity;
import com.zenroto.winefoodcloud.activity.goods.GoodsDetailActivity;
import com.zenroto.winefoodcloud.activity.goods.NormalGoodsListActivity;
import com.zenroto.winefoodcloud.activity.goods.SecKillGoodsListActivity;
import com.zenroto.winefoodcloud.activity.login.LoginActivity;
import com.zenroto.winefoodcloud.activity.search.SearchActivity;
import com.zenroto.winefoodcloud.base.WebViewHelperActivity;
import com.zenroto.winefoodcloud.model.GoodsListInfo;
import com.zenroto.winefoodcloud.model.HomeIndicatorModel;
import com.zenroto.winefoodcloud.model.HomeInfo;
import com.zenroto.winefoodcloud.model.SecKillGoodsInfo;
import com.zenroto.winefoodcloud.model.SecKillListInfo;
import com.zenroto.winefoodcloud.utils.ClipboardUtils;
import com.zenroto.winefoodcloud.utils.UserUtils;
import com.zenroto.winefoodcloud.view.BannerViewHolder;

import app.adapter2.GoodsListAdapter;
import app.adapter2.HomeClassAdapter;
import app.adapter2.HomeIndicatorAdapter;
import app.api.shop.HomeApi;
import app.base.BaseFragment;
import app.binding.HomeBinding;
import app.cart.model.LoginOutEvent;
import app.goods.list.SecKillGoodsFragment;
import app.pager.FragmentListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private HomeBinding binding;
    private GoodsListAdapter hotGoodsAdapter;
    /**
     * Shared with hotGoodsAdapter and refilled in place by bindHomeInfo.
     */
    private List<GoodsListInfo> hotGoodsList = new ArrayList<>();

    private List<HomeInfo.LsClassDTO> classList = new ArrayList<>();
    private HomeClassAdapter classAdapter;
    /**
     * Number of 10-class pages in the grid; set in bindHomeInfo for 10 or more classes and updated
     * by the grid's onPageCountChanged.
     */
    private int classPageCount;

    private HomeIndicatorAdapter indicatorAdapter;
    private FragmentListAdapter pagerAdapter;
    /**
     * Index into seckillList of the session page on screen; reset to 0 on each pager rebuild and
     * updated in onPageSelected.
     */
    private int currentPage = 0;
    private List<SecKillListInfo> seckillList = new ArrayList<>();
    /**
     * One model per grid page, whose select flag marks the current page dot; initIndicatorView
     * refills it and onPageSelect updates it.
     */
    private List<HomeIndicatorModel> indicatorList = new ArrayList<>();

    /**
     * Builds the tab strip over the session pager, with one title per session showing its start
     * time and status. A fresh navigator is created on every pager rebuild.
     */
    private void initMagicIndicator(List<SecKillListInfo> sessions) {
        CommonNavigator commonNavigator = new CommonNavigator(getPageContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(true);
        commonNavigator.setFollowTouch(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return sessions.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Inflated without a parent because the title view takes it through
                // setContentView.
                View view = LayoutInflater.from(context).inflate(R.layout.home_indicator_title_layout, null);
                TextView tvTime = view.findViewById(R.id.tv_time);
                TextView tvStatus = view.findViewById(R.id.tv_status);
                tvTime.setText(sessions.get(index).getStartTime());
                tvStatus.setText(sessions.get(index).getStatus());
                commonPagerTitleView.setContentView(view);
                // Only the status label reacts to selection, getting a dark text and white
                // background when selected and a faded one otherwise.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tvStatus.setTextColor(Color.parseColor("#50ffffff"));
                        tvStatus.setBackgroundResource(R.drawable.shape_bg_transparent_20);
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        tvStatus.setTextColor(Color.parseColor("#333333"));
                        tvStatus.setBackgroundResource(R.drawable.shape_bg_white_20);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {

                    }
                });
                // Tapping a title moves the pager, and onPageSelected then syncs the strip and
                // currentPage.
                commonPagerTitleView.setOnClickListener(v -> {
                    binding.viewPager.setCurrentItem(index);
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null gives the strip no underline indicator; selection shows only
                // through the title colors.
                return null;
            }
        });

        binding.magicIndicator.setNavigator(commonNavigator);
    }

    private void bindClickListeners() {
        binding.tvSearch.setOnClickListener(this);
        binding.tvHotAll.setOnClickListener(this);
        binding.flMsg.setOnClickListener(this);
        binding.tvRight.setOnClickListener(this);
        binding.tvCenter.setOnClickListener(this);
        binding.tvLeft.setOnClickListener(this);
        binding.tvLookAll.setOnClickListener(this);
    }

    private void initRefresh() {
        // Only pull-to-refresh is enabled; the page has no load-more step.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // A pull switches to the loading state; loadData calls finishRefresh in both its
            // callbacks, which ends the spinner.
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
    }

    //初始化秒杀界面电pager
    private void initSeckillPager(List<SecKillListInfo> lsSession) {
        ArrayList pagerFragments = new ArrayList<>();
        //创建秒杀产品pager
        for (int i = 0; i < lsSession.size(); i++) {
            // One goods fragment per session, given its session id as a string plus the fixed
            // arguments "0" and "".
            pagerFragments.add(SecKillGoodsFragment.newInstance(lsSession.get(i).getSessionID() + "", "0", ""));
        }

        // The page listener is added only on the first load, so it is never added twice. Every
        // load gets a new adapter and tab strip, starting at the first session.
        if (pagerAdapter == null) {
            binding.viewPager.addOnPageChangeListener(this);
        } else {
            // The last load's pages are dropped, so the pager does not find them again by position.
            binding.viewPager.setAdapter(null);
            FragmentTransaction dropPages = getChildFragmentManager().beginTransaction();
            // getFragments returns every child fragment of this fragment, so all of them are
            // removed here, not only the pager's.
            for (Fragment page : getChildFragmentManager().getFragments()) {
                dropPages.remove(page);
            }
            // The removal is committed at once so it has finished before the new adapter is
            // attached just below.
            dropPages.commitNowAllowingStateLoss();
        }
        pagerAdapter = new FragmentListAdapter(getChildFragmentManager(), getPageContext(), pagerFragments);
        binding.viewPager.setAdapter(pagerAdapter);
        // currentPage is reset together with the pager so the look-all button opens the first
        // session after a reload.
        binding.viewPager.setCurrentItem(0, true);
        currentPage = 0;
        // The limit equals the session count, so every session page is kept alive once created.
        binding.viewPager.setOffscreenPageLimit(pagerFragments.size());
        initMagicIndicator(lsSession);
    }

    private void bindHomeInfo(HomeInfo homeInfo) {
        int msgCount = homeInfo.getSysCount();
        // The message dot is shown for any nonzero count and hidden for zero.
        binding.msgDot.setVisibility(msgCount == 0 ? View.GONE : View.VISIBLE);
        List<HomeInfo.LsAdvertDTO> lsAdvert = homeInfo.getLsAdvert();
        // The banner is rebuilt only when the response has adverts; otherwise it keeps whatever
        // pages it had before.
        if (lsAdvert != null && !lsAdvert.isEmpty()) {
            List<String> imgUrl = new ArrayList<>();
            List<HomeInfo.LsAdvertDTO> adverts = new ArrayList<>();
            for (int i = 0; i < lsAdvert.size(); i++) {
                HomeInfo.LsAdvertDTO advBean = lsAdvert.get(i);
                // Null adverts are left out of the image list and of the adverts the pages open.
                if (advBean == null) {
                    continue;
                }
                // imgUrl and adverts grow together, so they stay the same length and order, which
                // the banner's click handler relies on.
                imgUrl.add(advBean.getImgUrl());
                adverts.add(advBean);
            }
            initBanner(imgUrl, adverts);
        }
        List<HomeInfo.LsClassDTO> lsClass = homeInfo.getLsClass();
        if (lsClass != null && !lsClass.isEmpty()) {
            // One page holds 2 rows of 5 classes. With fewer than 5 classes (one row), the
            // container gets half the recycler's current height; 5 to 9 classes wrap their
            // content; 10 or more get a dot per page.
            if (lsClass.size() < 10) {
                // Uses the recycler's height at call time; e.g. with 3 classes and a 400 px
                // recycler, the container becomes 200 px tall.
                int height = binding.classRecycler.getHeight();
                ViewGroup.LayoutParams layoutParams = binding.classContainer.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                if (lsClass.size() < 5) {
                    layoutParams.height = height / 2;
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                binding.classContainer.setLayoutParams(layoutParams);
            } else {
                // The grid's page listener keeps this count in step afterwards.
                classPageCount = (lsClass.size() + 9) / 10;
                initIndicatorView();
            }
        } else {
            // The dots are hidden only when there are no classes; with 1 to 9 classes their
            // visibility is left unchanged.
            binding.indicatorRecycler.setVisibility(View.GONE);
        }
        classList.clear();
        // classList is refilled in place because classAdapter holds this same object.
        if (lsClass != null) classList.addAll(lsClass);
        classAdapter.notifyDataSetChanged();

        List<SecKillListInfo> lsSession = homeInfo.getLsSession();
        seckillList.clear();
        if (lsSession != null) seckillList.addAll(lsSession);

        if (seckillList != null && !seckillList.isEmpty()) {
            //根据开始时间设置场次状态
            long currentTime = DateUtils.parse(DateUtils.format(System.currentTimeMillis(), "HH:mm"), "HH:mm");
            // Loops over lsSession, whose items are the same objects just copied into seckillList,
            // so the statuses show through seckillList and the tab titles.
            for (int i = 0; i < lsSession.size(); i++) {
                SecKillListInfo sessionInfo = lsSession.get(i);
                long sessionStartTime = DateUtils.parse(sessionInfo.getStartTime(), "HH:mm");
                // Strict comparison: with the clock at 10:30, a 10:00 session counts as started,
                // while sessions at 10:30 or 11:00 count as upcoming.
                if (sessionStartTime < currentTime) {
                    sessionInfo.setStatus("已开抢");
                } else {
                    sessionInfo.setStatus("即将开抢");
                }
            }
            binding.seckillContainer.setVisibility(View.VISIBLE);
            initSeckillPager(seckillList);
        } else {
            binding.seckillContainer.setVisibility(View.GONE);
        }

        List<GoodsListInfo> lsHotGoods = homeInfo.getLsHotGoods();
        hotGoodsList.clear();
        // Refilled in place for hotGoodsAdapter, like the other shared lists.
        if (lsHotGoods != null) hotGoodsList.addAll(lsHotGoods);
        hotGoodsAdapter.notifyDataSetChanged();
    }

    /**
     * Works like openPage with a login requirement: without a token, the bundle and target are
     * dropped and only the login page opens.
     */
    private void openPageRequireLogin(Bundle bundle, Class<?> target) {
        if (ClipboardUtils.isFastClick()) {
            return;
        }
        //请登录
        if (TextUtils.isEmpty(UserUtils.getUserToken())) {
            startActivity(new Intent(getPageContext(), LoginActivity.class));
        } else {
            Intent intent = new Intent(getPageContext(), target);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * With needLogin false, any target opens whether or not a token exists; fast repeated taps are
     * dropped first.
     */
    private void openPage(Bundle bundle, Class<?> activityClass, boolean needLogin) {
        if (ClipboardUtils.isFastClick()) {
            return;
        }
        //请登录
        if (needLogin && TextUtils.isEmpty(UserUtils.getUserToken())) {
            startActivity(new Intent(getPageContext(), LoginActivity.class));
        } else {
            Intent intent = new Intent(getPageContext(), activityClass);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Returns no dots for zero or one page; otherwise one model per page with only the first
     * selected, e.g. 3 pages give selected, unselected, unselected.
     */
    private List<HomeIndicatorModel> buildIndicatorModels() {
        List<HomeIndicatorModel> list = new ArrayList<>();
        if (classPageCount == 0 || classPageCount == 1) return list;
        for (int i = 0; i < classPageCount; i++) {
            HomeIndicatorModel model = new HomeIndicatorModel();
            if (i == 0) {
                model.setSelect(true);
            } else {
                model.setSelect(false);
            }
            list.add(model);
        }
        return list;
    }

    private void initRecyclerViews() {
        // Pixel offsets added on each side of every class cell.
        int horizontal = 20;
        int vertical = 10;
        binding.classRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(horizontal, vertical, horizontal, vertical);
            }
        });

        // Two rows of five per horizontal page makes 10 classes a page, the same size bindHomeInfo
        // uses to count pages.
        PagerGridLayoutManager manager = new PagerGridLayoutManager(2, 5, PagerGridLayoutManager.HORIZONTAL);
        manager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSelect(int pageIndex, int pageCount) {
                // Dots only change when there is more than one page; the loop then selects the dot
                // whose index equals pageIndex.
                if (classPageCount > 1) {
                    if (indicatorList.isEmpty()) {
                        return;
                    }
                    for (int j = 0; j < indicatorList.size(); j++) {
                        HomeIndicatorModel model = indicatorList.get(j);
                        if (j == pageIndex) {
                            model.setSelect(true);
                        } else {
                            model.setSelect(false);
                        }
                        indicatorAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onPageCountChanged(int pageCount) {
                // Keeps classPageCount matching the layout's own page count after the data
                // changes.
                classPageCount = pageCount;
            }
        });
        manager.setMillisecondsPerInch(100);
        manager.setFlingThreshold(500);
        binding.classRecycler.setLayoutManager(manager);
        classAdapter = new HomeClassAdapter(classList);
        binding.classRecycler.setAdapter(classAdapter);
        classAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions index classList directly; tapping opens that class's goods list with
            // source type "2", without a login check.
            HomeInfo.LsClassDTO classBean = classList.get(position);
            if (classBean == null) return;
            Bundle bundle = new Bundle();
            bundle.putString("class_id", classBean.getClassID() + "");
            bundle.putString("title", classBean.getClassName());
            bundle.putString("source_type", "2");
            openPage(bundle, NormalGoodsListActivity.class, false);
        });

        //初始化热销产品
        binding.hotGoodsRecycler.setLayoutManager(new GridLayoutManager(getPageContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                // The hot-goods grid itself never scrolls vertically.
                return false;
            }
        });
        //设置分割线
        binding.hotGoodsRecycler.addItemDecoration(new GridSpaceDecoration(2, DensityUtils.dip2px(getPageContext(), 10), false) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        hotGoodsAdapter = new GoodsListAdapter(hotGoodsList);
        binding.hotGoodsRecycler.setAdapter(hotGoodsAdapter);
        hotGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens goods detail for the tapped item's id, passed as a string.
            GoodsListInfo info = hotGoodsList.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("goods_id", info.getGoodsID() + "");
            openPage(bundle, GoodsDetailActivity.class, false);
        });
    }

    private void initBanner(List<String> imageUrls, List<HomeInfo.LsAdvertDTO> adverts) {
        //是否显示指示器
        if (imageUrls.isEmpty() || imageUrls.size() == 1) {
            binding.banner.setIndicatorVisible(false);
        } else {
            binding.banner.setIndicatorVisible(true);
            binding.banner.setDelayedTime(5000);
            binding.banner.setIndicatorAlign(BannerView.IndicatorAlign.CENTER);
            binding.banner.setIndicatorRes(R.drawable.shape_banner_indicator_unselect, R.drawable.shape_banner_indicator_select);
        }
        binding.banner.setBannerPageClickListener((view, position) -> {
            // position indexes adverts, in the order of the banner's pages.
            HomeInfo.LsAdvertDTO advBean = adverts.get(position);
            if (advBean == null) return;
            //1-广告2-链接3-商品
            int action = advBean.getAdvertType();
            // Type 1 opens the web page with the advert content and type "3", type 2 opens its
            // link URL, type 3 opens goods detail by key id, and any other type does nothing.
            switch (action) {
                case 1:
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "");
                    bundle.putString("type", "3");
                    bundle.putString("adv_content", advBean.getAdvertContent());
                    openPage(bundle, WebViewHelperActivity.class, false);
                    break;
                case 2:
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("title", "");
                    bundle1.putString("url", advBean.getLinkUrl());
                    openPage(bundle1, WebViewHelperActivity.class, false);
                    break;
                case 3:
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("goods_id", advBean.getKeyID() + "");
                    openPage(bundle2, GoodsDetailActivity.class, false);
                    break;
            }
        });
        // The pages are set after the click listener, then the banner is started; onPause and
        // onResume pause and restart it later.
        binding.banner.setPages(imageUrls, () -> new BannerViewHolder());
        binding.banner.start();
    }

    /**
     * Each call refills indicatorList and attaches a new adapter and layout manager, so a reload
     * shows dots for the new page count.
     */
    private void initIndicatorView() {
        indicatorList.clear();
        indicatorList.addAll(buildIndicatorModels());
        LinearLayoutManager manager = new LinearLayoutManager(getPageContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        binding.indicatorRecycler.setLayoutManager(manager);
        indicatorAdapter = new HomeIndicatorAdapter(indicatorList);
        binding.indicatorRecycler.setAdapter(indicatorAdapter);
        binding.indicatorRecycler.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        // The shared title bar's children are removed, so the page's own title area from the
        // binding is what shows.
        getTopViewManager().getTopView().removeAllViews();

        binding = HomeBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        // Registered here with the view and unregistered in onDestroyView, so logout events reach
        // only a live view.
        EventBus.getDefault().register(this);
        initRefresh();
        initRecyclerViews();
        bindClickListeners();
        ClipboardUtils.setFullScreenHeight(getPageContext(), binding.titleView);
        ViewGroup.LayoutParams layoutParams = binding.viewPager.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The session pager gets a fixed height of 500 dp, converted to pixels.
        layoutParams.height = DensityUtils.dip2px(getPageContext(), 500);
        binding.viewPager.setLayoutParams(layoutParams);
        getLoadViewManager().setOnStateClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_msg:
                // Only the message entry requires login; the other taps below open their pages
                // without a token check.
                openPageRequireLogin(new Bundle(), SystemMessageActivity.class);
                break;
            case R.id.tv_search:
                openPage(new Bundle(), SearchActivity.class, false);
                break;
            case R.id.tv_center:
            // These four views all open the same hot-goods list, titled and with source type "1".
            case R.id.tv_hot_all:
            case R.id.tv_left:
            case R.id.tv_right:
                Bundle bundle = new Bundle();
                bundle.putString("title", "热卖商品");
                bundle.putString("source_type", "1");
                openPage(bundle, NormalGoodsListActivity.class, false);
                break;
            case R.id.tv_look_all:
                if (seckillList == null || seckillList.isEmpty()) {
                    return;
                }

                // currentPage selects the session whose goods and id are passed to the full
                // flash-sale list; with no sessions the tap is ignored.
                SecKillListInfo seckillInfo = seckillList.get(currentPage);
                List<SecKillGoodsInfo> list = seckillInfo.getLsSessionGoods();
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("list", (Serializable) list);
                bundle1.putString("sec_kill_id", seckillInfo.getSessionID() + "");
                openPage(bundle1, SecKillGoodsListActivity.class, false);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutListener(LoginOutEvent event) {
        // On logout the message dot becomes invisible but still takes up its space.
        binding.msgDot.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The pager's scroll callbacks are forwarded so the tab strip follows swipes.
        binding.magicIndicator.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        binding.magicIndicator.onPageSelected(position);
        binding.viewPager.setCurrentItem(position);
        // Recorded so the look-all button opens the session that is on screen.
        currentPage = position;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner's auto-play is paused while the fragment is paused and restarted in onResume.
        binding.banner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.banner.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void loadData() {
        // The request carries the user token, which may be empty, and is registered under the
        // "homeindex" tag.
        addRequestCall("homeindex", HomeApi.getHomeIndex(UserUtils.getUserToken(), (call, baseResponse) -> {
            // Refresh is finished before the code is checked, so the spinner stops whatever the
            // result.
            binding.refreshLayout.finishRefresh();
            switch (baseResponse.code) {
                case 100:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                    HomeInfo info = (HomeInfo) baseResponse.object;
                    bindHomeInfo(info);
                    break;
                // Code 101 means no data; any other non-100 code, like a network error, shows the
                // failed state.
                case 101:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    break;
                default:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, e) -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            binding.refreshLayout.finishRefresh();
        }));
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }
}
