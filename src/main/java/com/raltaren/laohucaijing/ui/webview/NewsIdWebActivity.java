/*
 * Shows one news article in a WebView. initView reads the "newsId" and "title" extras, has
 * WebUtils configure the WebView, installs its own WebViewClient, then loads the detail page for
 * that id. A loading overlay covers the view until a page finishes, when either the WebUtils
 * listener (after 500 ms) or the client (at once) hides it. Links that are not http(s), or that
 * point at a detail.html page on the content host, leave this screen: those WmbbUtil.isWmbbScheme
 * accepts go to WmbbUtil, and the rest open CommonWebActivity. Other http(s) links load in place,
 * and the back icon finishes the activity.
 */
package com.raltaren.laohucaijing.ui.webview;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseActivity;
import com.raltaren.laohucaijing.listener.WebViewPageFinishedListener;
import com.raltaren.laohucaijing.ui.relationchart.CommonWebActivity;
import com.raltaren.laohucaijing.webutils.WebUtils;
import com.raltaren.laohucaijing.webutils.WmbbUtil;

/**
 * 新闻详情页
 */
public class NewsIdWebActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.lin_loading)
    LinearLayout linLoading;
    /**
     * Stays null when the intent has no "newsId" extra, and then no page is loaded at all.
     */
    private String newsId;
    private String titile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_newsid_web;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onPauseMobclickAgent() {

    }

    @Override
    public void onResumeMobclickAgent() {

    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // The overlay is shown before anything loads so the blank WebView stays covered until a
        // page-finished callback hides it.
        linLoading.setVisibility(View.VISIBLE);
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                Bundle bundle = getIntent().getExtras();
                if (bundle.containsKey("newsId")) {
                    newsId = bundle.getString("newsId");
                }
                if (bundle.containsKey("title")) {
                    titile = bundle.getString("title");
                }
            }
        }

        // WebUtils runs first, so the setWebViewClient call below replaces any client it
        // installed; swapping the order would drop this activity's link and SSL handling.
        WebUtils.INSTANCE.initWebView(this, webView, 1, new WebViewPageFinishedListener() {
            @Override
            public void pageFinished(boolean isAdd) {
                // Keeps the overlay up for 500 ms after WebUtils reports the page finished.
                new Handler().postDelayed(() -> {
                    linLoading.setVisibility(View.GONE);
                }, 500);
            }

            @Override
            public void rili() {

            }

            @Override
            public void payColumn() {
            }

            @Override
            public void openpdfController() {
            }

            @Override
            public void unlockArticle() {
            }

            @Override
            public void resize(float height) {

            }

            @Override
            public void reportCallBack() {

            }

        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {//页面加载完成
                super.onPageFinished(view, url);
                linLoading.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels the load on any SSL error, so a page with a certificate problem is never
                // shown.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView deal with a null URL itself.
                if (url == null) {
                    return false;
                }
                try {
                    // Because && binds tighter than ||, this reads as (neither http: nor https:)
                    // or (content host and detail.html). For example, "tel:123" matches the first
                    // part, and an https detail.html link on the content host matches the second.
                    if (!url.startsWith("http:") && !url.startsWith("https:")
                            || url.contains("cdn.newsapp.example") && url.contains("detail.html")) {
                        if (WmbbUtil.isWmbbScheme(url)) {
                            WmbbUtil.openWmbbScheme(mContext, url);
                        } else {
                            startActivity(new Intent(mContext, CommonWebActivity.class).putExtra("url", url)
                                    .putExtra("isShow", true));
                        }
                        // Returning true tells the WebView the URL was handled here and must not
                        // load in this view.
                        return true;
                    }
                    // Other http(s) links are loaded into this same WebView explicitly.
                    view.loadUrl(url);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        });
        // The id is appended to the query string as given, without encoding.
        if (webView != null) {
            if (newsId != null) {
                webView.loadUrl("https://cdn.newsapp.example/kjj_lh/lhapp/newsDetail.html?newsId=" + newsId);
            }
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
