/*
 * Shows either a page from a URL or fetched HTML text in an X5 web view, under a title bar and
 * above a progress bar. onCreate reads title, url, type and explainId from the intent. A non-empty
 * url is loaded at once and the page is marked loaded. Otherwise the page stays in the loading
 * state, and loadData picks the content by type: "1" is a system message that is marked read
 * afterwards, "2" or no type is an explain setting, and "3" is HTML passed in the intent. All
 * fetched HTML is wrapped so that it fits the screen width.
 */
package com.zenroto.winefoodcloud.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.huahansoft.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.huahansoft.view.X5WebView;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.ExplainInfo;
import com.zenroto.winefoodcloud.model.MessageListInfo;
import com.zenroto.winefoodcloud.utils.UserUtils;

import core.ui.activity.BaseActivity;
import app.api.shop.ApiRequests;
import app.api.shop.HomeApi;

/**
 * 描述：加载网页的帮助类
 */
public class WebViewHelperActivity extends BaseActivity {

    private String url;
    private X5WebView webView;
    /**
     * Selects the branch in loadData; a value other than empty, "1", "2" or "3" starts no request
     * and leaves the load state unchanged.
     */
    private String type;
    /**
     * Sent as the message id for type "1", and as the explain id for type "2" or no type.
     */
    private String explainId;
    private ProgressBar progressBar;

    @Override
    protected boolean showTitleBar() {
        return true;// 显示标题栏
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().getTitleTextView().setText(getIntent().getStringExtra("title"));
        getContainerView().addView(createContentView());

        url = getIntent().getStringExtra("url");
        type = getIntent().getStringExtra("type");
        explainId = getIntent().getStringExtra("explainId");
        // An empty url means the content must come from loadData, so the page stays in the loading
        // state until a response arrives.
        if (!TextUtils.isEmpty(url)) {
            loadUrlInWebView(webView, url);
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
        } else {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        }
    }

    public View createContentView() {

        View contentView = View.inflate(getPageContext(), R.layout.hhsoft_base_activity_webview_help, null);
        // Both views are kept in fields because the WebChromeClient callbacks and loadHtmlContent
        // use them long after this method returns.
        progressBar = (ProgressBar) findViewIn(contentView, R.id.progressBar);
        webView = (X5WebView) findViewIn(contentView, R.id.wv_helper);
        return contentView;
    }

    protected void loadUrlInWebView(X5WebView webView, String url) {

        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (Exception e) {
            // 开启硬件加速失败时忽略
        }

        // 调用X5浏览器的加载URL方法，也可以调系统的方法
        webView.loadUrl(url);

        // Below 100 the bar is shown with that value, for example 40 puts the bar at 40; at 100 it
        // is hidden.
        webView.setWebChromeClient(new WebChromeClient() {
            // 监控加载进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(webView, newProgress);
            }
        });
    }

    @Override
    protected void loadData() {
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("1")) {
                // Only code 100 reads response.object as a MessageListInfo; every other code shows
                // the no-data state, and a transport failure shows the failed state.
                addRequestCall("msg_detail", HomeApi.getSystemMessageDetail(UserUtils.getUserToken(), explainId, (call, response) -> {
                    if (response.code == 100) {
                        MessageListInfo msg = (MessageListInfo) response.object;
                        loadHtmlContent(msg.getContent());
                        // The read flag is sent only after the content has been shown
                        // successfully.
                        markMessageRead();
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                    } else {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    }
                }, (call, t) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
            } else if (type.equals("2")) {
                addRequestCall("explainsettingdetail", ApiRequests.getExplainDetail(explainId, (call, response) -> {
                    int code = response.code;
                    if (code == 100) {
                        ExplainInfo explainInfo = (ExplainInfo) response.object;
                        loadHtmlContent(explainInfo.getExplainContent());
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                    } else if (101 == code) {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    } else {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    }
                }, (call, t) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
            } else if (type.equals("3")) {
                // No request is made: the HTML arrives in the adv_content extra and is shown at
                // once.
                loadHtmlContent(getIntent().getStringExtra("adv_content"));
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            }
        } else {
            // With no type, the same explain request as type "2" is sent, under the same request
            // tag.
            addRequestCall("explainsettingdetail", ApiRequests.getExplainDetail(explainId, (call, response) -> {
                int code = response.code;
                if (code == 100) {
                    ExplainInfo explainInfo = (ExplainInfo) response.object;
                    loadHtmlContent(explainInfo.getExplainContent());
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                } else if (101 == code) {
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                } else {
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                }
            }, (call, t) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
        }
    }

    private void loadHtmlContent(String content) {
        webView.loadDataWithBaseURL(null, wrapWithHtml(content), "text/html", "utf-8", null);
        // A new client replaces any earlier one, so the progress bar follows this load as it does
        // for URL loads.
        webView.setWebChromeClient(new WebChromeClient() {
            // 监控加载进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(webView, newProgress);
            }
        });
    }

    private void markMessageRead() {
        // Both callbacks are empty and the call is not registered through addRequestCall, so its
        // result is never shown to the user.
        HomeApi.editSystemMessageStateFlag(UserUtils.getUserToken(), explainId, (call, response) -> {
        }, (call, t) -> {
        });
    }

    private String wrapWithHtml(String html) {
        // The viewport tag fits the page to the device width and turns off zoom; the img rule caps
        // images at the screen width and keeps their aspect ratio. The body is inserted unchanged,
        // so a null string becomes the text "null".
        return "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>" +
                html + "</body></html>";
    }

}
