// Stand-in for the maker's SDK class BannerView (com.huahansoft.customview.banner.view): an auto-scrolling pager
// of pages made by a holder, with indicator dots; a tap reports the page's position in the list.
package com.huahansoft.customview.banner.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.huahansoft.hhsoftsdkkit.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends FrameLayout {

    public enum IndicatorAlign { LEFT, CENTER, RIGHT }

    public interface BannerViewHolder<T> {
        View createView(Context context);

        void onBind(Context context, int position, T data);
    }

    public interface HolderCreator<T> {
        BannerViewHolder<T> createViewHolder();
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ImageView> dots = new ArrayList<>();
    private List<Object> pages = new ArrayList<>();
    private HolderCreator<Object> creator;
    private BannerPageClickListener clickListener;
    private int delayedTime = 3000;
    private int unselectedRes;
    private int selectedRes;
    private boolean running;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (running && pages.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
                handler.postDelayed(this, delayedTime);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        int margin = DensityUtils.dip2px(context, 8);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.setMargins(margin, margin, margin, margin);
        addView(indicatorLayout, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Time each page stays, ms. */
    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    public void setIndicatorAlign(IndicatorAlign align) {
        int horizontal = align == IndicatorAlign.LEFT ? Gravity.START
                : align == IndicatorAlign.RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) indicatorLayout.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
        indicatorLayout.requestLayout();
    }

    public void setIndicatorRes(int unselectedRes, int selectedRes) {
        this.unselectedRes = unselectedRes;
        this.selectedRes = selectedRes;
        updateDots(viewPager.getCurrentItem());
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        this.clickListener = listener;
    }

    @SuppressWarnings("unchecked")
    public <T> void setPages(List<T> pages, HolderCreator<T> creator) {
        this.pages = pages == null ? new ArrayList<>() : new ArrayList<>(pages);
        this.creator = (HolderCreator<Object>) creator;
        viewPager.setAdapter(new BannerAdapter());
        indicatorLayout.removeAllViews();
        dots.clear();
        int size = DensityUtils.dip2px(getContext(), 6);
        int gap = DensityUtils.dip2px(getContext(), 3);
        for (int i = 0; i < this.pages.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(gap, 0, gap, 0);
            dot.setMinimumWidth(size);
            dot.setMinimumHeight(size);
            indicatorLayout.addView(dot, params);
            dots.add(dot);
        }
        updateDots(0);
    }

    public void start() {
        running = true;
        handler.removeCallbacks(next);
        handler.postDelayed(next, delayedTime);
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            start();
        }
    }

    private void updateDots(int selected) {
        for (int i = 0; i < dots.size(); i++) {
            int res = i == selected ? selectedRes : unselectedRes;
            if (res != 0) {
                dots.get(i).setImageResource(res);
            } else {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(i == selected ? 0xFFFFFFFF : 0x80FFFFFF);
                circle.setSize(DensityUtils.dip2px(getContext(), 6), DensityUtils.dip2px(getContext(), 6));
                dots.get(i).setImageDrawable(circle);
            }
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BannerViewHolder<Object> holder = creator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, pages.get(position));
            view.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onPageClick(v, position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
