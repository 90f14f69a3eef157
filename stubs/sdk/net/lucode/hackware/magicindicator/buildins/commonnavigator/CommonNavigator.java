// Stand-in for MagicIndicator's CommonNavigator (net.lucode.hackware.magicindicator.buildins.commonnavigator): a scrolling title row with an indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Titles from the adapter in a horizontal row (sharing the width in adjust mode), the indicator
 * drawn behind them. A selection is applied to the titles once the pager is idle; while it
 * scrolls, the titles get onLeave/onEnter (only the old and new one unless skim-over is on) and,
 * with follow-touch, the indicator and the row follow the scroll.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private final HorizontalScrollView scrollView;
    private final FrameLayout content;
    private final LinearLayout titleContainer;
    private final FrameLayout indicatorContainer;
    private final List<PositionData> positions = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            build();
        }
    };
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private boolean adjustMode;
    private boolean skimOver;
    private boolean followTouch;
    private int currentIndex;
    private int lastIndex;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private boolean rebuilt;

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        content = new FrameLayout(context);
        indicatorContainer = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        content.addView(indicatorContainer, matchParent());
        content.addView(titleContainer, matchParent());
        scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, matchParent());
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        build();
    }

    public void setSkimOver(boolean skimOver) {
        this.skimOver = skimOver;
    }

    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        build();
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    private void build() {
        titleContainer.removeAllViews();
        indicatorContainer.removeAllViews();
        indicator = null;
        positions.clear();
        rebuilt = true;
        // In adjust mode the row sits in this view directly, so the titles share its width.
        ViewGroup host = adjustMode ? this : scrollView;
        if (content.getParent() != host) {
            ((ViewGroup) content.getParent()).removeView(content);
            host.addView(content, adjustMode ? matchParent()
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            scrollView.setVisibility(adjustMode ? GONE : VISIBLE);
        }
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        currentIndex = Math.max(0, Math.min(currentIndex, count - 1));
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                LinearLayout.LayoutParams lp = adjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                titleContainer.addView((View) title, lp);
            }
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, matchParent());
        }
        applySelection();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            PositionData p = new PositionData();
            p.left = v.getLeft();
            p.top = v.getTop();
            p.right = v.getRight();
            p.bottom = v.getBottom();
            // Content bounds are the centred text width for ClipPagerTitleView and the whole title
            // otherwise, unlike the library, which asks any IMeasurablePagerTitleView for its own
            // content edges.
            int textWidth = v instanceof ClipPagerTitleView ? ((ClipPagerTitleView) v).getTextWidth() : v.getWidth();
            p.contentLeft = (p.left + p.right - textWidth) / 2;
            p.contentRight = p.contentLeft + textWidth;
            positions.add(p);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                indicator.onPageSelected(currentIndex);
            }
        }
        if (scrollState == ViewPager.SCROLL_STATE_IDLE && (changed || rebuilt)) {
            scrollToTitle(currentIndex, 0, false);
        }
        rebuilt = false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titleContainer.getChildCount();
        if (position < 0 || position >= count) {
            return;
        }
        // The indicator gets scroll offsets only with follow-touch on here; in the library it gets
        // them on every scroll, and follow-touch only decides whether the row scrolls along.
        if (followTouch) {
            if (indicator != null) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
            scrollToTitle(position, positionOffset, false);
        }
        if (position + 1 >= count) {
            return;
        }
        IPagerTitleView left = (IPagerTitleView) titleContainer.getChildAt(position);
        IPagerTitleView right = (IPagerTitleView) titleContainer.getChildAt(position + 1);
        if (position >= lastIndex) {
            if (involved(position)) {
                left.onLeave(position, count, positionOffset, true);
            }
            if (involved(position + 1)) {
                right.onEnter(position + 1, count, positionOffset, true);
            }
        } else {
            if (involved(position + 1)) {
                right.onLeave(position + 1, count, 1 - positionOffset, false);
            }
            if (involved(position)) {
                left.onEnter(position, count, 1 - positionOffset, false);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Titles learn of the selection only once the pager is idle here, whereas the library
        // dispatches onSelected and onDeselected as soon as a page is selected.
        currentIndex = position;
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            applySelection();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            applySelection();
        }
    }

    private boolean involved(int index) {
        return skimOver || index == currentIndex || index == lastIndex;
    }

    private void applySelection() {
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == currentIndex) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        lastIndex = currentIndex;
        if (indicator != null && !positions.isEmpty()) {
            indicator.onPageSelected(currentIndex);
        }
        scrollToTitle(currentIndex, 0, true);
    }

    /** Centres the row on the title at index + offset, unless all titles share the width. */
    private void scrollToTitle(int index, float offset, boolean smooth) {
        if (adjustMode || index < 0 || index >= positions.size()) {
            return;
        }
        PositionData from = positions.get(index);
        PositionData to = index + 1 < positions.size() ? positions.get(index + 1) : from;
        float fromCenter = (from.left + from.right) / 2f;
        float center = fromCenter + ((to.left + to.right) / 2f - fromCenter) * offset;
        int x = Math.round(center - scrollView.getWidth() / 2f);
        if (smooth) {
            scrollView.smoothScrollTo(x, 0);
        } else {
            scrollView.scrollTo(x, 0);
        }
    }

    private static LayoutParams matchParent() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
