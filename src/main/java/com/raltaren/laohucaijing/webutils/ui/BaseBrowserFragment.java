/*
 * Sets up one AdvancedWebView inside the layout's root container, with a hidden error view added
 * after it, and leaves the WebViewClient and WebChromeClient to subclasses. onCreate reads the
 * start URL from the arguments, and onCreateView builds and configures the WebView. loadInitialUrl
 * or loadPage then load pages with a freshly set user agent. Downloads are handed to other apps
 * through a view intent. On destroy the WebView is detached and destroyed, and its history,
 * caches, databases and cache directories are wiped from disk.
 */
package com.raltaren.laohucaijing.webutils.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.base.commonlibrary.utils.AppUtils;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.webutils.WmbbUtil;
import com.raltaren.laohucaijing.webutils.view.AdvancedWebView;
import com.raltaren.laohucaijing.webutils.view.ScrollWebView;

import java.io.File;

@SuppressLint("ClickableViewAccessibility")
public abstract class BaseBrowserFragment extends WebBaseFragment {
    private static final String TAG = "BaseBrowserFragment=";
    /**
     * Window in milliseconds in which a second touch release on the WebView is swallowed; see the
     * touch listener in onCreateView.
     */
    public static final long CLICK_INTERNAL = 400;
    public static final int WHAT_LOAD_URL = 1;

    private AdvancedWebView mWebView;

    protected ProgressBar progressBar;

    /**
     * 页面是否加载完成
     */
    protected boolean isPageLoaded;

    /**
     * Time of the last ACTION_UP seen on the WebView; it is updated on every release, whether or
     * not that release was swallowed.
     */
    private long preClickTime;

    //没有网络或者网页出错的view
    protected View errorView;
    protected ViewGroup rootContainer;

    public static final String ONCLICK_URL = "onclick_url";

    /**
     * 初始加载的url
     */
    public String initialUrl;

    /**
     * Read from the ONCLICK_URL argument in onCreate; null when there are no arguments or the key
     * is absent.
     */
    public String mOnClickUrl;

    //是否需要重新load数据
    protected boolean needReload;


    private ScrollWebView.OnScrollChangedCallback mOnScrollChangedCallback;
    public String mCurrentUrl;

    protected abstract WebChromeClient getWebChromeClient();

    protected abstract WebViewClient getWebViewClient();

    public interface IFragmentListener {
        void onTitleChanged(String newTitle);
    }

    public void setTitle(String title) {
    }

    public interface IShouldOverrideUrlLoadingListener {
        void overrideLoading(String url);
    }

    private IFragmentListener mIFragmentListener;
    private IShouldOverrideUrlLoadingListener mIShouldOverrideUrlLoadingListener;

    /**
     * Private webCache directory path, set in initWebView and deleted again by clearWebViewCache.
     */
    private String mDatabasePath;

    /**
     * Inflates error_layout without a parent. Its reload button reloads the current page and sets
     * needReload to true.
     */
    private View getErrorView() {
        View resultView = LayoutInflater.from(getActivity()).inflate(R.layout.error_layout, null);
        resultView.findViewById(R.id.btn_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.reload();
                needReload = true;
            }
        });
        return resultView;
    }

    /**
     * Creates the WebView and applies all settings; onCreateView attaches the clients only after
     * this has run. JavaScript, DOM storage and databases are on, pages load from the network
     * only, and the user agent comes from AppUtils.getUA.
     */
    private void initWebView(Context context) {
        mWebView = new AdvancedWebView(context);
        //设置默认的downloadlistener
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setBuiltInZoomControls(true);
        //隐藏缩放按钮
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }
        // From Lollipop on, http resources inside https pages are loaded instead of blocked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        //设置localstorage的缓存在在数据库的缓存路径
        mDatabasePath = context.getApplicationContext().getDir("webCache", Context.MODE_PRIVATE).getPath();
        mWebView.getSettings().setDatabasePath(mDatabasePath);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //设置WebView是否使用预览模式加载界面
        webSettings.setUseWideViewPort(true);
        //设置缓存加载模式。不使用缓存，只从网络上获取
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置webview是否使用概览的模式加载界面，当HTML的中宽度大于Webview时。
        //例如主页模式就是使内容全部显示出来，不会出现滚动
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUserAgentString(AppUtils.getUA(getActivity()));
        mWebView.setLongClickable(true);
        // Returning true marks every long press as handled, so the WebView's own long-press
        // handling never runs.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    /**
     * Does nothing for a null WebView, a null or empty URL, or a URL that WmbbUtil.isWmbbScheme
     * accepts. Otherwise the user agent is set again right before loading.
     */
    protected void loadPage(WebView webView, String url) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }

        if (WmbbUtil.isWmbbScheme(url)) {
            return;
        }

        String userAgent = AppUtils.getUA(getActivity());
        webView.getSettings().setUserAgentString(userAgent);
        webView.loadUrl(url);
    }

    /**
     * Loads the URL that onCreate read from the arguments. Before onCreateView mWebView is null,
     * so loadPage returns without loading.
     */
    protected void loadInitialUrl() {
        loadPage(mWebView, initialUrl);
    }

    /**
     * 清除缓存
     */
    public void clearWebViewCache() {
        // In-memory state is cleared first. Then the two named databases are deleted; any
        // exception there is printed and the method goes on.
        mWebView.clearHistory();
        mWebView.clearFormData();
        mWebView.clearCache(true);
        try {
            getActivity().deleteDatabase("webview.db");
            getActivity().deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both File objects point to the same webCache directory from initWebView, so the second
        // delete below finds it already gone and skips it.
        File appCacheDir = new File(mDatabasePath);
        Log.e(TAG, "appCacheDir path=" + appCacheDir.getAbsolutePath());

        File webViewCacheDir = new File(mDatabasePath);
        Log.e(TAG, "webviewCacheDir path=" + webViewCacheDir.getAbsolutePath());

        //getDir()方法来获取目录
        File databaseDir = new File(getActivity().getApplicationContext().getDir("webview", Context.MODE_PRIVATE).getPath());
        if (databaseDir.exists() && databaseDir.isDirectory()) {
            for (File item : databaseDir.listFiles()) {
                item.delete();
            }
            databaseDir.delete();
        }

        if (webViewCacheDir.exists()) {
            deleteFile(webViewCacheDir);
        }
        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }
    }

    /**
     * Deletes depth first: a directory's children are removed before the directory, because
     * File.delete does not remove a non-empty directory. A path that does not exist is only
     * logged.
     */
    public void deleteFile(File file) {
        Log.i(TAG, "delete file path=" + file.getAbsolutePath());
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    this.deleteFile(files[i]);
                }
            }
            file.delete();
        } else {
            Log.e(TAG, "delete file no exists " + file.getAbsolutePath());
        }
    }

    /**
     * Null until onCreateView has run.
     */
    public WebView getCurrentWebView() {
        return mWebView;
    }

    public IFragmentListener getmIFragmentListener() {
        return mIFragmentListener;
    }

    public IShouldOverrideUrlLoadingListener getmIShouldOverrideUrlLoadingListener() {
        return mIShouldOverrideUrlLoadingListener;
    }

    /**
     * Loads directly, without loadPage's checks or its user agent refresh.
     */
    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When BrowserActivity hosts this fragment, the arguments come from its intent, so
        // EXTRA_URL is the activity's url extra.
        if (getArguments() != null) {
            initialUrl = getArguments().getString(BrowserActivity.EXTRA_URL);
            mOnClickUrl = getArguments().getString(ONCLICK_URL);
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Takes the place of WebBaseFragment's inflate-or-reuse logic: the layout is inflated anew
        // on each call and stored in rootView.
        rootView = inflater.inflate(R.layout.base_browser_fragment, container, false);
        rootContainer = (ViewGroup) rootView.findViewById(R.id.root_container);
        initWebView(getActivity());
        mWebView.setWebViewClient(getWebViewClient());
        mWebView.setWebChromeClient(getWebChromeClient());
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A release less than CLICK_INTERNAL after the previous one is consumed, so the
                // WebView never sees it. Example: releases at 1000 ms and 1300 ms differ by 300 <
                // 400, so the second is swallowed. Returning false passes the event on.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - preClickTime < CLICK_INTERNAL) {
                        preClickTime = currentTime;
                        return true;
                    }
                    preClickTime = currentTime;
                }
                return false;
            }
        });
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        // The error view is added after the WebView and starts GONE; errorView is protected, so
        // subclasses can show it.
        rootContainer.addView(mWebView);
        errorView = getErrorView();
        rootContainer.addView(errorView);
        errorView.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The WebView is detached from the container before it is freed and destroyed. The
        // superclass teardown clears disposables, and the disk caches are wiped last.
        rootContainer.removeAllViews();
        mWebView.freeMemory();
        mWebView.destroy();
        super.onDestroy();
        clearWebViewCache();
    }

    public void setReload(boolean needReload) {
        this.needReload = needReload;
    }

    public void setmIFragmentListener(IFragmentListener mIFragmentListener) {
        this.mIFragmentListener = mIFragmentListener;
    }

    public void setmIShouldOverrideUrlLoadingListener(IShouldOverrideUrlLoadingListener mIShouldOverrideUrlLoadingListener) {
        this.mIShouldOverrideUrlLoadingListener = mIShouldOverrideUrlLoadingListener;
    }

    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                    long contentLength) {
            // The download URL is opened with ACTION_VIEW, so another app handles it; the user
            // agent, content disposition, mime type and length are ignored.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }
}
