// Stand-in for the maker's SDK class HHSoftLoadViewManager (com.huahansoft.hhsoftsdkkit.manager): one per page.
// Its root layout holds the page content with a loading, a no-data and a failed view over it; changeLoadState
// shows the matching one, and LOADING also runs the page's load hook.
package com.huahansoft.hhsoftsdkkit.manager;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huahansoft.hhsoftsdkkit.proxy.HHSoftLoadStatus;

public class HHSoftLoadViewManager {

    public enum LoadMode { PROGRESS, NONE }

    public static class LoadViewConfig {
        public String backgroundColor = "#FFFFFF";
        public LoadMode loadMode = LoadMode.PROGRESS;
    }

    public static final LoadViewConfig loadViewConfig = new LoadViewConfig();

    private final FrameLayout rootLayout;
    private final View loadingView;
    private final TextView noDataView;
    private final TextView failedView;
    private final Runnable loadHook;

    /** loadHook runs each time the state changes to LOADING (may be null). */
    public HHSoftLoadViewManager(Context context, Runnable loadHook) {
        this.loadHook = loadHook;
        rootLayout = new FrameLayout(context);
        FrameLayout loading = new FrameLayout(context);
        if (loadViewConfig.loadMode == LoadMode.PROGRESS) {
            loading.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        loadingView = overlay(loading);
        noDataView = (TextView) overlay(text(context, "暂无数据"));
        failedView = (TextView) overlay(text(context, "加载失败，点击重试"));
        failedView.setOnClickListener(v -> changeLoadState(HHSoftLoadStatus.LOADING));
    }

    /** The layout that holds the content and the state views; the page adds it where its content goes. */
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    /** Puts the page content under the state views and returns the root layout. */
    public FrameLayout wrap(View content) {
        rootLayout.addView(content, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return rootLayout;
    }

    public void changeLoadState(HHSoftLoadStatus state) {
        loadingView.setVisibility(state == HHSoftLoadStatus.LOADING ? View.VISIBLE : View.GONE);
        noDataView.setVisibility(state == HHSoftLoadStatus.NODATA ? View.VISIBLE : View.GONE);
        failedView.setVisibility(state == HHSoftLoadStatus.FAILED ? View.VISIBLE : View.GONE);
        if (state == HHSoftLoadStatus.LOADING && loadHook != null) {
            loadHook.run();
        }
    }

    /** Click on the NODATA or FAILED view; other states have no view to click. */
    public void setOnStateClickListener(HHSoftLoadStatus state, View.OnClickListener listener) {
        if (state == HHSoftLoadStatus.NODATA) {
            noDataView.setOnClickListener(listener);
        } else if (state == HHSoftLoadStatus.FAILED) {
            failedView.setOnClickListener(listener);
        }
    }

    private View overlay(View view) {
        view.setBackgroundColor(Color.parseColor(loadViewConfig.backgroundColor));
        view.setClickable(true);
        view.setVisibility(View.GONE);
        rootLayout.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    private static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor("#999999"));
        view.setTextSize(14);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
