// Stand-in for the maker's SDK class PagerGridLayoutManager (com.huahansoft.view.gridpagelayout): items fill
// pages of rows x columns, row by row; pages follow each other horizontally (orientation 0) or vertically (1)
// and scrolling snaps to whole pages.
package com.huahansoft.view.gridpagelayout;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class PagerGridLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public interface PageListener {
        void onPageSelect(int pageIndex, int pageCount);

        void onPageCountChanged(int pageCount);
    }

    private final int rows;
    private final int columns;
    private final boolean horizontal;
    private int offset;
    private int pageCount = -1;
    private int currentPage = -1;
    private float millisecondsPerInch = 60;
    private int flingThreshold = 1000;
    private PageListener pageListener;
    private RecyclerView recyclerView;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.horizontal = orientation == HORIZONTAL;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    /** Speed of the page-snap scroll. */
    public void setMillisecondsPerInch(float millisecondsPerInch) {
        this.millisecondsPerInch = millisecondsPerInch;
    }

    /** Fling speed (px/s) above which a fling turns the page. */
    public void setFlingThreshold(int flingThreshold) {
        this.flingThreshold = flingThreshold;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return horizontal;
    }

    @Override
    public boolean canScrollVertically() {
        return !horizontal;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int pageSize() {
        return horizontal ? pageWidth() : pageHeight();
    }

    private int pages() {
        return (getItemCount() + rows * columns - 1) / (rows * columns);
    }

    private int maxOffset() {
        return Math.max(0, (pages() - 1) * pageSize());
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        if (horizontal && heightMode != View.MeasureSpec.EXACTLY) {
            int wanted = getPaddingTop() + getPaddingBottom();
            if (state.getItemCount() > 0) {
                View child = recycler.getViewForPosition(0);
                measure(child, (width - getPaddingLeft() - getPaddingRight()) / columns, -1);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                int childHeight = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
                recycler.recycleView(child);
                int usedRows = Math.min(rows, (state.getItemCount() + columns - 1) / columns);
                wanted += usedRows * childHeight;
            }
            height = heightMode == View.MeasureSpec.AT_MOST ? Math.min(height, wanted) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout()) {
            return;
        }
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        offset = Math.min(offset, maxOffset());
        fill(recycler);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        int count = pages();
        if (count != pageCount) {
            pageCount = count;
            if (pageListener != null) {
                pageListener.onPageCountChanged(count);
            }
        }
        updateCurrentPage();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        int target = Math.max(0, Math.min(maxOffset(), offset + delta));
        int consumed = target - offset;
        offset = target;
        fill(recycler);
        return consumed;
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int pageWidth = pageWidth();
        int pageHeight = pageHeight();
        int itemWidth = pageWidth / columns;
        int itemHeight = pageHeight / Math.max(1, Math.min(rows, (getItemCount() + columns - 1) / columns));
        int perPage = rows * columns;
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / perPage;
            int row = (i % perPage) / columns;
            int column = i % columns;
            int left = getPaddingLeft() + column * itemWidth + (horizontal ? page * pageWidth - offset : 0);
            int top = getPaddingTop() + row * itemHeight + (horizontal ? 0 : page * pageHeight - offset);
            if (left + itemWidth <= 0 || left >= getWidth() || top + itemHeight <= 0 || top >= getHeight()) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            measure(child, itemWidth, itemHeight);
            layoutDecoratedWithMargins(child, left, top, left + itemWidth, top + itemHeight);
        }
        for (RecyclerView.ViewHolder holder : new java.util.ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    /** Measures the child to fill a cell of the given size (height -1: its own height). */
    private void measure(View child, int width, int height) {
        Rect insets = new Rect();
        calculateItemDecorationsForChild(child, insets);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        int w = Math.max(0, width - insets.left - insets.right - lp.leftMargin - lp.rightMargin);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY);
        int heightSpec;
        if (height < 0) {
            heightSpec = lp.height >= 0 ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        } else {
            int h = Math.max(0, height - insets.top - insets.bottom - lp.topMargin - lp.bottomMargin);
            heightSpec = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY);
        }
        child.measure(widthSpec, heightSpec);
    }

    @Override
    public void scrollToPosition(int position) {
        offset = Math.min(maxOffset(), position / (rows * columns) * pageSize());
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        smoothScrollToPage(position / (rows * columns));
    }

    private void smoothScrollToPage(int page) {
        if (recyclerView == null) {
            return;
        }
        int target = Math.max(0, Math.min(pages() - 1, page)) * pageSize();
        int delta = target - offset;
        if (delta == 0) {
            updateCurrentPage();
            return;
        }
        float dpi = recyclerView.getResources().getDisplayMetrics().densityDpi;
        int duration = Math.max(1, (int) (Math.abs(delta) * millisecondsPerInch / dpi));
        recyclerView.smoothScrollBy(horizontal ? delta : 0, horizontal ? 0 : delta, null, duration);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && pageSize() > 0) {
            int nearest = (offset + pageSize() / 2) / pageSize();
            if (nearest * pageSize() != offset) {
                smoothScrollToPage(nearest);
            } else {
                updateCurrentPage();
            }
        }
    }

    private void updateCurrentPage() {
        if (pageSize() <= 0 || getItemCount() == 0 || offset % pageSize() != 0) {
            return;
        }
        int page = offset / pageSize();
        if (page != currentPage) {
            currentPage = page;
            if (pageListener != null) {
                pageListener.onPageSelect(page, pages());
            }
        }
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        view.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                int velocity = horizontal ? velocityX : velocityY;
                if (Math.abs(velocity) < flingThreshold || pageSize() <= 0) {
                    return false;
                }
                int page = offset / pageSize();
                smoothScrollToPage(velocity > 0 ? page + 1 : page);
                return true;
            }
        });
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.setOnFlingListener(null);
        recyclerView = null;
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return horizontal ? offset : 0;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return horizontal ? pageWidth() : 0;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return horizontal ? pages() * pageWidth() : 0;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return horizontal ? 0 : offset;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return horizontal ? 0 : pageHeight();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return horizontal ? 0 : pages() * pageHeight();
    }
}
