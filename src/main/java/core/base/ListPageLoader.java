/*
 * Owns the RecyclerView, an optional SmartRefreshLayout around it, and a load view manager whose
 * LOADING state calls load(false). load() snapshots the page index and a fresh generation number
 * before calling requestPage, and onPageLoaded ignores any answer whose generation is stale, so a
 * newer request overtakes an older one. The overridden changeLoadState settles the loading flags.
 * For a next page that ends in anything but SUCCESS, it rolls the page index back instead of
 * switching the load view.
 */
package core.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huahansoft.hhsoftsdkkit.manager.HHSoftLoadViewManager;
import com.huahansoft.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.huahansoft.hhsoftsdkkit.proxy.LoadDataCallback;
import com.huahansoft.hhsoftsdkkit.utils.DensityUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging shared by BaseListActivity and BaseListFragment: the RecyclerView, the one backing list
 * and the page index. LOADING loads the current page; scrolling to the end loads the next one;
 * pull-to-refresh (when refreshable) reloads page 1 in place. Page 1 replaces the rows, later
 * pages append, and a page shorter than the page size is the last. NODATA or FAILED reported for
 * a next page keep the rows already shown.
 */
public abstract class ListPageLoader<T> {
    private final List<T> list = new ArrayList<>();
    private final RecyclerView recyclerView;
    private final SmartRefreshLayout refreshLayout;
    private final HHSoftLoadViewManager loadViewManager;
    private RecyclerView.Adapter adapter;
    private int pageIndex = 1;
    /**
     * Set when the last page had at least pageSize() rows; it gates the scroll trigger.
     */
    private boolean hasMore;
    /**
     * True from load() until an answer or a non-LOADING state arrives; it blocks further scroll
     * triggers.
     */
    private boolean loading;
    /**
     * loadingMore and morePage record whether the request came from the scroll trigger and which
     * page it asked for.
     */
    private boolean loadingMore;
    private int morePage;
    /**
     * Bumped on every load; only the answer to the latest request is applied.
     */
    private int generation;

    protected ListPageLoader(Context context, boolean refreshable) {
        recyclerView = new RecyclerView(context);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Fires once rows are shown, the list can no longer scroll down and no request is
                // in flight. It advances pageIndex before loading.
                if (hasMore && !loading && !list.isEmpty() && !rv.canScrollVertically(1)) {
                    pageIndex++;
                    load(true);
                }
            }
        });
        loadViewManager = new HHSoftLoadViewManager(context, () -> load(false)) {
            @Override
            public void changeLoadState(HHSoftLoadStatus state) {
                // Any state other than LOADING clears loading and ends the pull-refresh animation.
                if (state != HHSoftLoadStatus.LOADING) {
                    loading = false;
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    if (loadingMore) {
                        loadingMore = false;
                        if (state != HHSoftLoadStatus.SUCCESS) {
                            // For a next page that did not succeed, pageIndex drops to the page
                            // before the one asked for (morePage 3 gives 2) and the shown rows
                            // stay. Only FAILED keeps hasMore, so scrolling can retry.
                            pageIndex = morePage - 1;
                            hasMore = state == HHSoftLoadStatus.FAILED;
                            return;
                        }
                    }
                }
                super.changeLoadState(state);
            }
        };
        if (refreshable) {
            refreshLayout = new SmartRefreshLayout(context);
            refreshLayout.setRefreshHeader(new ProgressHeader(context));
            // The layout's own load-more is off; paging comes only from the scroll listener.
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            refreshLayout.setOnRefreshListener(layout -> {
                // A refresh reloads page 1, whose answer clears the list before adding rows.
                pageIndex = 1;
                load(false);
            });
        } else {
            refreshLayout = null;
        }
    }

    /** Asks the page for the current page index; the callback takes its rows. */
    protected abstract void requestPage(LoadDataCallback callback);

    protected abstract RecyclerView.Adapter newAdapter(List<T> list);

    protected abstract int pageSize();

    public HHSoftLoadViewManager getLoadViewManager() {
        return loadViewManager;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** The view to put in the page's container. */
    public View getView() {
        return refreshLayout != null ? refreshLayout : recyclerView;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    private void load(boolean more) {
        // The adapter is made on the first load and bound to the one list that is cleared and
        // refilled in place.
        if (adapter == null) {
            adapter = newAdapter(list);
            recyclerView.setAdapter(adapter);
        }
        final int page = pageIndex;
        final int gen = ++generation;
        loading = true;
        loadingMore = more;
        morePage = page;
        // page and gen are captured so the answer is tied to this exact request.
        requestPage(data -> onPageLoaded(page, gen, data));
    }

    @SuppressWarnings("unchecked")
    private void onPageLoaded(int page, int gen, Object data) {
        if (gen != generation) {
            return;
        }
        loading = false;
        // Anything that is not a List counts as zero rows.
        List<T> rows = data instanceof List ? (List<T>) data : new ArrayList<>();
        if (page <= 1) {
            list.clear();
        } else if (rows.isEmpty()) {
            pageIndex = page - 1;
        }
        list.addAll(rows);
        // With a page size of 15, a full page of 15 allows another fetch, while 14 or fewer ends
        // paging.
        hasMore = rows.size() >= pageSize();
        adapter.notifyDataSetChanged();
    }

    /** Pull-to-refresh header: a spinner. */
    private static class ProgressHeader extends SimpleComponent implements RefreshHeader {
        ProgressHeader(Context context) {
            super(context, null, 0);
            // A 28 dp spinner centred in a header at least 60 dp tall.
            int size = DensityUtils.dip2px(context, 28);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(new ProgressBar(context), params);
            setMinimumHeight(DensityUtils.dip2px(context, 60));
        }
    }
}
