package core.base;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.huahansoft.hhsoftsdkkit.manager.HHSoftLoadViewManager;
import com.huahansoft.hhsoftsdkkit.proxy.LoadDataCallback;

import java.util.List;

import core.ui.activity.BaseLoadActivity;

/**
 * A page holding one paged list (see ListPageLoader). recyclerView is ready after super.onCreate;
 * setting LOADING loads page getPageIndex() through loadData(callback).
 */
public abstract class BaseListActivity<T> extends BaseLoadActivity {
    protected RecyclerView recyclerView;
    private ListPageLoader<T> loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = loader.getRecyclerView();
        getContainerView().addView(loader.getView());
    }

    @Override
    protected HHSoftLoadViewManager createLoadViewManager() {
        loader = new ListPageLoader<T>(this, isRefreshable()) {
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
        return loader.getLoadViewManager();
    }

    /** Loads page getPageIndex() and hands its rows (a List, or null) to callback.onDataLoaded. */
    protected abstract void loadData(LoadDataCallback callback);

    /** Called once, with the list that backs every page. */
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
}
