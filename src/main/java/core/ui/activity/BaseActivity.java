/*
 * Builds the whole content view in code in onCreate. Full-screen or transparent pages get a
 * transparent status bar first. A vertical LinearLayout then stacks the title bar, the container
 * wrapped by the load view manager, and a bottom bar. createLoadViewManager is called during
 * onCreate, so a subclass override runs before the subclass's own onCreate body continues.
 * Teardown cancels the tracked Retrofit calls and clears the handler queue.
 */
package core.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.huahansoft.hhsoftsdkkit.manager.HHSoftLoadViewManager;
import com.huahansoft.hhsoftsdkkit.manager.TopViewManager;

import java.util.HashMap;
import java.util.Map;

import lib.permission.request.PermissionRequest;
import retrofit2.Call;

/**
 * Base of every page: a vertical root of the title bar, the content container (under the load
 * state views) and a bottom bar. Requests added with addRequestCall are cancelled in onDestroy.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Messages on the main looper go to processHandlerMessage and always count as handled.
     */
    protected Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        processHandlerMessage(msg);
        return true;
    });
    /**
     * Calls are tracked by tag, holding at most one call per tag.
     */
    private final Map<String, Call<String>> requestCalls = new HashMap<>();
    private TopViewManager topViewManager;
    private HHSoftLoadViewManager loadViewManager;
    private FrameLayout containerView;
    private LinearLayout bottomLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags are set before setContentView.
        if (isFullScreen() || isStatusBarTransparent()) {
            makeStatusBarTransparent();
        }
        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        topViewManager = new TopViewManager(this);
        if (isFullScreen()) {
            // Full-screen pages keep the top view in the layout but with no children.
            topViewManager.getTopView().removeAllViews();
        }
        topViewManager.getTopView().setVisibility(showTitleBar() ? View.VISIBLE : View.GONE);
        root.addView(topViewManager.getTopView(), new LinearLayout.LayoutParams(match, wrap));
        containerView = new FrameLayout(this);
        loadViewManager = createLoadViewManager();
        // Height 0 with weight 1 gives the container all the height left between the title bar and
        // the bottom bar.
        root.addView(loadViewManager.wrap(containerView), new LinearLayout.LayoutParams(match, 0, 1f));
        bottomLayout = new LinearLayout(this);
        bottomLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(bottomLayout, new LinearLayout.LayoutParams(match, wrap));
        setContentView(root);
    }

    /** The load view over the container; switching it to LOADING runs loadData(). */
    protected HHSoftLoadViewManager createLoadViewManager() {
        return new HHSoftLoadViewManager(this, this::loadData);
    }

    private void makeStatusBarTransparent() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lets content draw under the status bar, and LAYOUT_STABLE keeps the
        // insets steady as system bars change.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public TopViewManager getTopViewManager() {
        return topViewManager;
    }

    public ViewGroup getContainerView() {
        return containerView;
    }

    public ViewGroup getBottomLayout() {
        return bottomLayout;
    }

    public HHSoftLoadViewManager getLoadViewManager() {
        return loadViewManager;
    }

    public Context getPageContext() {
        return this;
    }

    /** Page-load hook, run each time the load state is set to LOADING. */
    protected void loadData() {
    }

    /** Keeps the call under its tag (cancelling an earlier one with the same tag). */
    public void addRequestCall(String tag, Call<String> call) {
        Call<String> old = requestCalls.put(tag, call);
        // Adding the same call again under its tag leaves it running. A different call replaces
        // the old one, which is cancelled.
        if (old != null && old != call) {
            old.cancel();
        }
    }

    public void processHandlerMessage(Message msg) {
    }

    public View findViewIn(View parent, int id) {
        return parent.findViewById(id);
    }

    protected boolean showTitleBar() {
        return true;
    }

    protected boolean isFullScreen() {
        return false;
    }

    protected boolean isRefreshable() {
        return false;
    }

    protected boolean isStatusBarTransparent() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results also go to PermissionRequest after the framework's handling.
        PermissionRequest.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Every tracked call is cancelled, then the map and the pending handler messages are
        // cleared before the activity is destroyed.
        for (Call<String> call : requestCalls.values()) {
            call.cancel();
        }
        requestCalls.clear();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
