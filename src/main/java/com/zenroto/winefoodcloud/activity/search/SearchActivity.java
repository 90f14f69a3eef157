/*
 * Search entry page: it shows the user's saved search words and a server-provided list of hot
 * words as tappable tags, and sends a typed or tapped word on to SearchResultActivity. History is
 * read, saved and deleted on plain background threads through SearchHistoryStore, keyed by
 * CryptoUtils.buildKey of userId and the folder id "100". The read and delete threads report back
 * by posting message codes 1 and 2 to handler, and processHandlerMessage does the view work. Hot
 * words arrive through loadData's HomeApi request. The userId field is written by the loadHistory
 * thread and read by search and clearHistory.
 */
package com.zenroto.winefoodcloud.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.huahansoft.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.huahansoft.hhsoftsdkkit.utils.DensityUtils;
import com.huahansoft.hhsoftsdkkit.utils.DialogUtils;
import com.huahansoft.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.SearchHotListInfo;
import com.zenroto.winefoodcloud.utils.UserUtils;
import com.zenroto.winefoodcloud.view.SimpleTextWatcher;

import core.ui.activity.BaseLoadActivity;
import frame.helper.ConfirmDialog;
import frame.base.util.CryptoUtils;
import app.api.shop.HomeApi;
import app.local.db.SearchHistoryStore;

import java.util.List;

/**
 * @Description: 搜索页面
 */
public class SearchActivity extends BaseLoadActivity implements View.OnClickListener {
    private ImageView ivBack;
    private ImageView ivClear;
    private LinearLayout llSearchHot;
    private TextView tvSearch;
    private EditText etSearch;
    private ImageView ivCancelDelete;
    private FlexboxLayout historyLayout;
    private FlexboxLayout hotLayout;
    /**
     * Assigned by the loadHistory thread and emptied on message 2; null until the first read
     * assigns it.
     */
    private List<String> historyWords;
    private String userId;

    /**
     * Deletes the stored history on a worker thread and hides the history tags at once, without
     * waiting for the delete; message 2 then empties historyWords so the in-memory list matches
     * the store.
     */
    private void clearHistory() {
        String folderId = "100";
        new Thread(() -> {
            SearchHistoryStore.getInstance(getPageContext()).
                    deleteSearchHistory(CryptoUtils.buildKey(userId, folderId));
            sendWhat(2);
        }).start();
        historyLayout.setVisibility(View.GONE);
    }

    /**
     * Takes a Message from handler's pool rather than allocating one with new.
     */
    private Message createMessage() {
        return handler.obtainMessage();
    }

    /**
     * Reads userId and the history list off the UI thread, then posts message 1 so showHistory
     * runs through processHandlerMessage only after historyWords has been assigned.
     */
    private void loadHistory() {
        new Thread(() -> {
            userId = UserUtils.getUserId();
            //获取历史搜索数据
            String folderId = "100";
            historyWords = SearchHistoryStore.getInstance(getPageContext()).
                    getSearchHistory(CryptoUtils.buildKey(userId, folderId));
            sendWhat(1);
        }).start();
    }

    private void bindListeners() {
        ivBack.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        ivCancelDelete.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        // Only the keyboard's search action starts a search and is consumed by returning true;
        // other actions return false so their default handling still applies.
        etSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(etSearch.getText().toString().trim());
                return true;
            }
            return false;
        });
        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon follows the text: shown for any non-empty input, hidden once it
                // becomes empty, including after the iv_clear click sets it to "".
                if (s != null && s.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initViews() {
        // The layout is inflated without a parent and then added to the base class's container
        // view, so every lookup below runs against this detached view first.
        View view = View.inflate(getPageContext(), R.layout.activity_search, null);
        ivBack = view.findViewById(R.id.iv_back);
        ivClear = view.findViewById(R.id.iv_clear);
        llSearchHot = view.findViewById(R.id.ll_search_hot);
        etSearch = view.findViewById(R.id.et_search);
        tvSearch = view.findViewById(R.id.tv_search);
        ivCancelDelete = view.findViewById(R.id.iv_cancel_delete);
        historyLayout = view.findViewById(R.id.fl_search_history);
        hotLayout = view.findViewById(R.id.fl_search_hot);
        getContainerView().addView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        bindListeners();
        loadHistory();
        // Removing the base top bar's children leaves the page's own header, with its back button
        // and search field, as the only header.
        getTopViewManager().getTopView().removeAllViews();
        // Tapping the no-data view puts the page back into LOADING to retry.
        getLoadViewManager().setOnStateClickListener(HHSoftLoadStatus.NODATA, view -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
        // loadData moves the state to SUCCESS on every outcome.
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    private void search(String searchInfo) {
        // Both callers trim the input, so blank or space-only text ends here with a toast, and
        // nothing is saved or opened.
        if (TextUtils.isEmpty(searchInfo)) {
            DialogUtils.getInstance().showToast(getPageContext(), "请输入要搜索的商品");
            return;
        }
        //保存历史搜索子线程
        new Thread(() -> {
            // The save runs on its own thread and is not awaited, so SearchResultActivity may open
            // before the word is stored.
            String folderId = "100";
            SearchHistoryStore.getInstance(getPageContext()).
                    saveSearchKeyword(CryptoUtils.buildKey(userId, folderId), searchInfo);
        }).start();
        // Writing the chosen word into the box and moving the cursor to its end keeps the field in
        // step when the search came from a tag.
        etSearch.setText(searchInfo);
        etSearch.setSelection(searchInfo.length());
        //携带数据跳转
        Bundle bundle = new Bundle();
        bundle.putString("key_words", searchInfo);
        startActivityWithBundle(bundle, SearchResultActivity.class);
    }

    /**
     * Called from the worker threads to hand a message code to handler.
     */
    private void sendWhat(int what) {
        Message msg = createMessage();
        msg.what = what;
        sendHandlerMessage(msg);
    }

    private void sendHandlerMessage(Message msg) {
        handler.sendMessage(msg);
    }

    /**
     * 显示历史搜索那一堆关键字标签
     */
    private void showHistory() {
        // Null or empty history adds no tags.
        if (historyWords != null && historyWords.size() > 0) {
            //定义一个要处理的小TextView,装到父容器
            int margin = DensityUtils.dip2px(getPageContext(), 5);
            // One LayoutParams instance is shared by every tag: no margin on the left or top, and
            // two margins on the right and below as gaps between tags. The padding is three
            // margins on the sides and one above and below.
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, margin * 2, margin * 2);
            for (int i = 0; i < historyWords.size(); i++) {
                String searchWord = historyWords.get(i);
                TextView textView = new TextView(getPageContext());
                textView.setTextSize(14);
                textView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.text_black));
                textView.setPadding(3 * margin, margin, 3 * margin, margin);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.shape_gray_frame_20);
                // Each lambda captures its own searchWord, so tapping a tag searches exactly that
                // word.
                textView.setOnClickListener(v -> search(searchWord));
                textView.setText(searchWord);
                historyLayout.addView(textView, params);
            }
        }
    }

    @Override
    public void processHandlerMessage(Message msg) {
        // Every message first dismisses a progress dialog, whichever code it carries.
        DialogUtils.getInstance().dismissProgressDialog();
        switch (msg.what) {
            case 1://历史搜索成功的handler消息显示
                showHistory();
                break;
            case 2://清空历史完成
                historyWords.clear();
                break;
        }
    }

    /**
     * 显示热搜词(和"显示历史"的方法类似)
     */
    private void showHotWords(List<SearchHotListInfo> hotList) {
        // Hot tags are built like history tags but with text size 15 instead of 14; a null or
        // empty list leaves the hot section untouched.
        if (hotList != null && hotList.size() > 0) {
            int margin = DensityUtils.dip2px(getPageContext(), 5);
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, margin * 2, margin * 2);
            for (int i = 0; i < hotList.size(); i++) {
                // The tag text is the item's getHotContent value.
                String hotWord = hotList.get(i).getHotContent();
                TextView textView = new TextView(getPageContext());
                textView.setTextSize(15);
                textView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.text_black));
                textView.setPadding(3 * margin, margin, 3 * margin, margin);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.shape_gray_frame_20);
                textView.setOnClickListener(v -> search(hotWord));
                textView.setText(hotWord);
                hotLayout.addView(textView, params);
            }
        }
    }

    /**
     * Copies the bundle into an explicit Intent for cls; search passes "key_words", which
     * SearchResultActivity reads back.
     */
    private void startActivityWithBundle(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(getPageContext(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void loadData() {
        addRequestCall("hot_search", HomeApi.getHotSearchList((call, response) -> {
            // Only code 100 fills the hot tags; any other code, like a request failure below,
            // hides the whole llSearchHot section.
            if (response.code == 100) {
                showHotWords((List<SearchHotListInfo>) response.object);
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                llSearchHot.setVisibility(View.GONE);
            }
        }, (call, e) -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            llSearchHot.setVisibility(View.GONE);
        }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回按钮
            case R.id.iv_back:
                finish();
                break;
            //点击搜索按钮
            case R.id.tv_search:
                search(etSearch.getText().toString().trim());
                break;
            //清空输入框
            case R.id.iv_clear:
                etSearch.setText("");
                ivClear.setVisibility(View.GONE);
                break;
            //要么点击取消
            case R.id.tv_cancel:
                finish();
                break;
            //要么弹框确认清空
            case R.id.iv_cancel_delete:
                // The dialog closes on any button, and history is cleared only on the positive
                // action.
                ConfirmDialog.show(getPageContext(), "是否清空搜索历史？", (dialog, action) -> {
                    dialog.dismiss();
                    if (action == HHSoftDialogActionEnum.POSITIVE) {
                        clearHistory();
                    }
                });
                break;
            default:
                break;
        }
    }
}
