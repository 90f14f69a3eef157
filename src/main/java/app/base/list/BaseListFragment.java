package app.base.list;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import com.huahansoft.hhsoftsdkkit.manager.HHSoftLoadViewManager;
import com.huahansoft.hhsoftsdkkit.proxy.LoadDataCallback;

import java.util.List;

import app.base.BaseFragment;
import core.base.ListPageLoader;

/**
 * A fragment holding one paged list (see ListPageLoader). recyclerView is ready after
 * super.initView(); setting LOADING loads page getPageIndex() through loadData(callback).
 */
public abstract class BaseListFragment<T> extends BaseFragment {
    protected RecyclerView recyclerView;
    private ListPageLoader<T> loader;

    @Override
    protected HHSoftLoadViewManager createLoadViewManager(Context context) {
        loader = new ListPageLoader<T>(context, isRefreshable()) {
            @Override
            protected void requestPage(LoadDataCallback callback) {
                loadData(callback);
            }

            @Override
            protected RecyclerView.Adapter newAdapter(List<T> list) {
                return createAdapter(list);
            }

            @Override
            protected int pageSize() {
                return getPageSize();
            }
        };
        recyclerView = loader.getRecyclerView();
        return loader.getLoadViewManager();
    }

    @Override
    protected void initView() {
        getContainerView().addView(loader.getView());
    }

    /** Loads page getPageIndex() and hands its rows (a List, or null) to callback.onDataLoaded. */
    protected abstract void loadData(LoadDataCallback callback);

    /** Called once per view, with the list that backs every page. */
    protected abstract RecyclerView.Adapter createAdapter(List<T> list);

    protected int getPageIndex() {
        return loader.getPageIndex();
    }

    protected void setPageIndex(int pageIndex) {
        loader.setPageIndex(pageIndex);
    }

    protected int getPageSize() {
        return 15;
    }

    protected boolean isRefreshable() {
        return false;
    }
}
