package app.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.huahansoft.hhsoftsdkkit.manager.HHSoftLoadViewManager;
import com.huahansoft.hhsoftsdkkit.manager.TopViewManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Base of every fragment: a vertical root of the title bar and the content container (under the
 * load state views), then initView(). Requests added with addRequestCall are cancelled in
 * onDestroyView.
 */
public class BaseFragment extends Fragment {
    protected Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        processHandlerMessage(msg);
        return true;
    });
    private final Map<String, Call<String>> requestCalls = new HashMap<>();
    private TopViewManager topViewManager;
    private HHSoftLoadViewManager loadViewManager;
    private FrameLayout containerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        topViewManager = new TopViewManager(context);
        topViewManager.getTopView().setVisibility(showTitleBar() ? View.VISIBLE : View.GONE);
        root.addView(topViewManager.getTopView(),
                new LinearLayout.LayoutParams(match, ViewGroup.LayoutParams.WRAP_CONTENT));
        containerView = new FrameLayout(context);
        loadViewManager = createLoadViewManager(context);
        root.addView(loadViewManager.wrap(containerView), new LinearLayout.LayoutParams(match, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /** The load view over the container; switching it to LOADING runs loadData(). */
    protected HHSoftLoadViewManager createLoadViewManager(Context context) {
        return new HHSoftLoadViewManager(context, this::loadData);
    }

    /** Runs once per created view, after the title bar, container and load view exist. */
    protected void initView() {
    }

    /** Page-load hook, run each time the load state is set to LOADING. */
    protected void loadData() {
    }

    public TopViewManager getTopViewManager() {
        return topViewManager;
    }

    public ViewGroup getContainerView() {
        return containerView;
    }

    public HHSoftLoadViewManager getLoadViewManager() {
        return loadViewManager;
    }

    /** The host activity. */
    public Context getPageContext() {
        return getActivity();
    }

    /** Keeps the call under its tag (cancelling an earlier one with the same tag). */
    public void addRequestCall(String tag, Call<String> call) {
        Call<String> old = requestCalls.put(tag, call);
        if (old != null && old != call) {
            old.cancel();
        }
    }

    public void processHandlerMessage(Message msg) {
    }

    protected boolean showTitleBar() {
        return true;
    }

    @Override
    public void onDestroyView() {
        for (Call<String> call : requestCalls.values()) {
            call.cancel();
        }
        requestCalls.clear();
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
