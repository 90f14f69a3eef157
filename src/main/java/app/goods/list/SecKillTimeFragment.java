/*
 * Builds a tab strip with one page per flash-sale session, each page a child fragment for that
 * session's goods. The session list arrives through the arguments. loadData first marks each
 * session as started or upcoming by comparing its start time of day with the current one, then
 * builds the ViewPager and finally the indicator, whose titles read those statuses. Page swipes
 * are forwarded to the indicator, and title taps move the pager, keeping the two in step.
 */
package app.goods.list;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.huahansoft.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.huahansoft.hhsoftsdkkit.utils.DateUtils;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.SecKillListInfo;

import app.pager.FragmentListAdapter;
import app.base.BaseFragment;
import app.binding.FragmentStoreSeckillGoodsListBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class SecKillTimeFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    private FragmentStoreSeckillGoodsListBinding binding;
    private List<SecKillListInfo> sessionList;
    private String storeId;

    /**
     * The list must be a Serializable implementation, or the cast throws ClassCastException before
     * the bundle is built.
     */
    public static SecKillTimeFragment newInstance(List<SecKillListInfo> sessionList, String storeId) {
        SecKillTimeFragment fragment = new SecKillTimeFragment();
        Bundle b = new Bundle();
        b.putSerializable("class_list", (Serializable) sessionList);
        b.putString("store_id", storeId);
        fragment.setArguments(b);
        return fragment;
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getPageContext());
        // Without adjust mode the titles keep their own widths and the strip scrolls when they do
        // not fit.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setSkimOver(true);
        commonNavigator.setFollowTouch(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return sessionList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                View contentView = LayoutInflater.from(context).inflate(R.layout.home_indicator_title_layout, null);
                TextView tvTime = contentView.findViewById(R.id.tv_time);
                TextView tvStatus = contentView.findViewById(R.id.tv_status);
                // The start time is shown as given. loadData also parses it with "HH:mm", so it
                // must be in that form.
                tvTime.setText(sessionList.get(index).getStartTime());
                tvStatus.setText(sessionList.get(index).getStatus());
                tvTime.setTextColor(Color.parseColor("#000000"));
                titleView.setContentView(contentView);
                // Selection is shown only through the status label's color and background, since
                // getIndicator returns no indicator line.
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tvStatus.setTextColor(Color.parseColor("#333333"));
                        tvStatus.setBackgroundResource(R.drawable.shape_bg_transparent_20);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        tvStatus.setTextColor(Color.parseColor("#3774F1"));
                        tvStatus.setBackgroundResource(R.drawable.shape_blue_light_frame_20);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }
                });
                // Tapping a title moves the pager, and the pager's page change then updates the
                // indicator.
                titleView.setOnClickListener(v -> binding.viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator under the titles.
                return null;
            }
        });
        binding.indicator.setNavigator(commonNavigator);
    }

    private void initViewPager() {
        List fragmentList = new ArrayList<>();
        for (int i = 0; i < sessionList.size(); i++) {
            // One child per session with an empty keyword. The session id is turned into a string
            // before it is passed in.
            fragmentList.add(SecKillGoodsGridFragment.newInstance(sessionList.get(i).getSessionID() + "", storeId, ""));
        }
        FragmentListAdapter listAdapter = new FragmentListAdapter(getChildFragmentManager(), getPageContext(), fragmentList);
        binding.viewPager.setAdapter(listAdapter);
        binding.viewPager.setCurrentItem(0, true);
        // A limit equal to the page count keeps every session page created, so switching tabs does
        // not rebuild them.
        binding.viewPager.setOffscreenPageLimit(fragmentList.size());
        binding.viewPager.addOnPageChangeListener(this);
        // The titles read each session's status when they are built, so loadData must set the
        // statuses before this runs.
        initIndicator();
    }

    @Override
    protected void initView() {
        getTopViewManager().getTopView().removeAllViews();
        // The binding is created here, so the page-change callbacks below rely on initView having
        // run before the pager is built.
        binding = FragmentStoreSeckillGoodsListBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        if (getArguments() != null) {
            sessionList = (List<SecKillListInfo>) getArguments().getSerializable("class_list");
            storeId = getArguments().getString("store_id");
        }
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void loadData() {
        // A null list, either from missing arguments or from an empty list, shows the empty view
        // and builds no pager.
        if (sessionList == null || sessionList.isEmpty()) {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
        } else {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            // Sessions are compared by time of day only
            long currentTimeMillis = DateUtils.parse(DateUtils.format(System.currentTimeMillis(), "HH:mm"), "HH:mm");
            for (int i = 0; i < sessionList.size(); i++) {
                SecKillListInfo session = sessionList.get(i);
                long startTime = DateUtils.parse(session.getStartTime(), "HH:mm");
                // With the clock at 14:05, a session at "15:00" is later and gets the first
                // status; one at "14:05" is not later and gets the second.
                if (startTime > currentTimeMillis) {
                    session.setStatus("即将开启");
                } else {
                    session.setStatus("已开抢");
                }
            }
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
        // Keeps the indicator's selected title on the page that was swiped to.
        binding.indicator.onPageSelected(position);
        binding.viewPager.setCurrentItem(position);
    }
}
