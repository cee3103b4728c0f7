/*
 * Sets up the WebViews for the app's article and stock pages, and sends what those pages do back
 * into native screens. Each init method applies the same block of WebSettings and registers a
 * bridge object under the script name "App". It also installs a WebViewClient that keeps most
 * http(s) links in the same view, passes other URLs to startBrower, and reports load success or
 * failure through the optional WebViewPageFinishedListener. After every page finishes,
 * addImageClickListner injects script that calls App.openImage, so the bridge must be registered
 * before a page loads. The startBrower overloads send deep links to WmbbUtil and everything else
 * to an in-app web screen.
 */
package com.raltaren.laohucaijing.webutils;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.base.commonlibrary.utils.LogUtil;
import com.base.commonlibrary.utils.MMKVUtils;
import com.raltaren.laohucaijing.base.BaseActivity;
import com.raltaren.laohucaijing.base.BaseKotlinActivity;
import com.raltaren.laohucaijing.listener.WebViewPageFinishedListener;
import com.raltaren.laohucaijing.ui.login.LoginActivity;
import com.raltaren.laohucaijing.ui.membervip.companystock.CompanyStockActivity;
import com.raltaren.laohucaijing.ui.membervip.companystock.StockPersonalActivity;
import com.raltaren.laohucaijing.ui.relationchart.CommonWebActivity;
import com.raltaren.laohucaijing.ui.webview.NewsIdWebActivity;
import com.raltaren.laohucaijing.ui.webview.PdfWebActivity;
import com.raltaren.laohucaijing.ui.webview.ShowWebImageActivity;
import com.raltaren.laohucaijing.webutils.ui.BrowserActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state of its own; every method works only on the WebView, activity and listener passed
 * in, so calls made for different screens do not affect each other.
 */
public enum WebUtils implements Serializable {
    /**
     * 枚举类实现单例
     */
    INSTANCE;

    /**
     * Runs after each page load. It walks the img elements present at that moment and sets each
     * onclick to call window.App.openImage with the image's src. Images that page script adds
     * later get no handler. The call only reaches native code because every init method registers
     * a bridge under the name App.
     */
    private void addImageClickListner(WebView mWebView10) {
        mWebView10.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\");" +
                " for(var i=0;i<objs.length;i++)  " +
                "{    objs[i].onclick=function()  " +
                "    {" +
                "          window.App.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }


    /**
     * Shortcut that passes font size 0 and no listener. With no listener, page-finished events and
     * the bridge callbacks that forward to a listener are dropped.
     */
    public void initWebView(final BaseActivity baseActivity, final WebView mWebView) {
        initWebView(baseActivity, mWebView, 0, null);
    }

    /**
     * Setup for stock detail pages hosted by a BaseActivity. The bridge is built without the
     * listener, so App calls that forward to it (resize, payColumn, unlockArticle, reportDialog
     * and others) do nothing here. The listener still gets page finished and error events from the
     * client. Long press and text zoom stay at WebView defaults.
     */
    @SuppressLint("JavascriptInterface")
    public void initWebViewStockDetails(final BaseActivity baseActivity, final WebView mWebView, int fontsize, final WebViewPageFinishedListener finishedListener) {
        // setMixedContentMode exists only from API 21. The value 0 is
        // WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, which lets an https page load http subresources.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(0);
        }
        WebSettings ws = mWebView.getSettings();
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Ignores the HTTP cache and always loads from the network.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setJavaScriptEnabled(true);
        //给图片添加点击事件
        mWebView.addJavascriptInterface(new JavascriptInterface(baseActivity, mWebView), "App");
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setDefaultTextEncodingName("utf-8");
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setAppCacheEnabled(false);
        ws.setDomStorageEnabled(true);
        ws.setSaveFormData(true);
        ws.setAllowFileAccess(true);
        ws.setBuiltInZoomControls(false);
        ws.setSupportZoom(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Runs again at the start of every navigation, so script stays enabled even if
                // something turned it off between pages.
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load of any page whose certificate fails validation; it is
                // never allowed to proceed.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The base implementation forwards to the String overload below, so API 24+
                // devices and older ones share one routing rule.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) return false;
                try {
                    if ((url.startsWith("http:") || url.startsWith("https:")) && !(url.contains("cdnh5.newsapp.example") && url.contains("detail.html"))) {
                        view.loadUrl(url);
                        return true;
                    } else {
                        startBrower(baseActivity, url);
                        return true;
                    }
                } catch (Exception e) {
                    // Returning false lets WebView try the URL itself. This happens, for example,
                    // when startBrower throws because no activity can handle it.
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (finishedListener != null) {
                    // Reported before the image-click script is injected.
                    finishedListener.pageFinished(true);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 100);
                addImageClickListner(view);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // On API 23+ this also fires for failed subresources such as images. A listener
                // can therefore get pageFinished(false) as well as pageFinished(true) for a single
                // load.
                super.onReceivedError(view, request, error);
                if (finishedListener != null) {
                    finishedListener.pageFinished(false);
                }
            }

        });
    }

    /**
     * Handles URLs the WebView should not load itself. A URL accepted by WmbbUtil.isWmbbScheme
     * goes to openWmbbScheme. Anything else opens CommonWebActivity with the URL and isShow=true.
     * The Intent has no FLAG_ACTIVITY_NEW_TASK, so context must be an Activity.
     */
    public void startBrower(Context context, String urlStr) {
        LogUtil.e("urlscheme==" + urlStr);
        if (WmbbUtil.isWmbbScheme(urlStr)) {
            //跳转
            WmbbUtil.openWmbbScheme(context, urlStr);
        } else {
            context.startActivity(new Intent(context, CommonWebActivity.class)
                    .putExtra("url", urlStr)
                    .putExtra("isShow", true));
        }

    }

    /**
     * Same as the full overload, without a listener.
     */
    public void initWebView(final BaseActivity baseActivity, final WebView mWebView, int fontsize) {
        initWebView(baseActivity, mWebView, fontsize, null);
    }

    /**
     * General setup for article pages. Unlike the stock-details variants, it: passes the listener
     * into the bridge, so page callbacks such as resize and unlockArticle reach it; sets text zoom
     * from the stored font preference; consumes long presses; routes two app deep-link schemes
     * itself before falling back to startBrower.
     */
    @SuppressLint("JavascriptInterface")
    public void initWebView(final BaseActivity baseActivity, WebView mWebView, int fontSize, final WebViewPageFinishedListener finishedListener) {
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(0);
        }
        WebSettings ws = mWebView.getSettings();
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        ws.setJavaScriptEnabled(true);
        //给图片添加点击事件
        mWebView.addJavascriptInterface(new JavascriptInterface(baseActivity, mWebView, finishedListener), "App");
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setDefaultTextEncodingName("utf-8");
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setAppCacheEnabled(false);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setDomStorageEnabled(true);
        ws.setSaveFormData(true);
        ws.setAllowFileAccess(true);
        ws.setBuiltInZoomControls(false);
        ws.setSupportZoom(true);
        // Reads the MMKV key newsdetails_webfontsize, default "2". "1" gives 90% text zoom, "2"
        // gives 100% and "3" gives 110%. Any other value leaves the current zoom unchanged.
        String fontsize = MMKVUtils.INSTANCE.decodeString("newsdetails_webfontsize", "2");
        if (fontsize.equals("1")) {
            ws.setTextZoom(90);
        } else if (fontsize.equals("2")) {
            ws.setTextZoom(100);
        } else if (fontsize.equals("3")) {
            ws.setTextZoom(110);
        }

        mWebView.setLongClickable(true);
        //长按拦截
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes every long press, so WebView's text selection and
                // context menus never appear.
                return true;
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Stays false only when the outer catch returns early, since every branch below
                // sets it to true.
                boolean isOverride = false;
                if (null == url) return false;
                try {

                    LogUtil.e("urlssss===" + url);
                    // Same rule as the stock-details clients: http(s) links load here, except
                    // detail.html pages on the news CDN host, which fall through to the later
                    // branches.
                    if ((url.startsWith("http:") || url.startsWith("https:")) && !(url.contains("cdnh5.newsapp.example") && url.contains("detail.html"))) {
                        isOverride = true;
                        view.loadUrl(url);

                    } else if (url.contains("raltaren://laohucaijing")) {
                        isOverride = true;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        baseActivity.startActivity(intent);
                    } else if (url.contains("kanjiujing://openkanjiujing")) {
                        isOverride = true;
                        //打开对应应用
                        try {
                            // Targets an explicit activity in another package. If that app is not
                            // installed, startActivity throws and the catch opens the download
                            // page instead.
                            ComponentName cn = new ComponentName(
                                    "com.laohucaijing.kjj",
                                    "com.laohucaijing.kjj.ui.main.MainActivity");
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.setComponent(cn);
                            intent.setData(Uri.parse(url));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            baseActivity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            //启动下载页面
                            Intent intent5 = new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://cdn.atlasapp.example/download.html"));
                            // If no app can view the https link this also throws, and the outer
                            // catch returns false.
                            baseActivity.startActivity(intent5);
                        }
                    } else {
                        isOverride = true;
                        // Any remaining non-http URL, or an excluded detail.html link, goes to
                        // WmbbUtil or CommonWebActivity.
                        startBrower(baseActivity, url);
                    }
                } catch (Exception e) {
                    return false;
                }
                return isOverride;
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                if (finishedListener != null) {
                    finishedListener.pageFinished(true);
                }
                addImageClickListner(view);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (finishedListener != null) {
                    finishedListener.pageFinished(false);
                }
            }

        });


    }

    /**
     * Same deep-link check as the two-argument version, but other URLs open BrowserActivity with a
     * title instead of CommonWebActivity.
     */
    public void startBrower(Context context, String showTitle, String url) {
        if (WmbbUtil.isWmbbScheme(url)) {
            //跳转
            WmbbUtil.openWmbbScheme(context, url);
        } else {
            context.startActivity(new Intent(context, BrowserActivity.class)
                    .putExtra("url", url).putExtra("title", showTitle));
        }
    }

    public void startBrower(Context context, String showTitle, String shareTitle, int showShare, String url) {
        String replace = url + "&lhcj=1&platform=lh";
        LogUtil.e("---------" + BrowserActivity.getEncoding(replace));
        if (WmbbUtil.isWmbbScheme(replace)) {
            //跳转
            WmbbUtil.openWmbbScheme(context, replace);
        } else {
            // rightRes carries showShare as an int, and share_title carries the text for sharing.
            context.startActivity(new Intent(context, BrowserActivity.class)
                    .putExtra("url", replace)
                    .putExtra("title", showTitle)
                    .putExtra("rightRes", showShare).putExtra("share_title", shareTitle));
        }

    }

    /**
     * Matches the BaseActivity stock-details setup but for BaseKotlinActivity hosts. It registers
     * a JavascriptInterfaceNew and does not set LOAD_NO_CACHE, so the default cache mode applies.
     */
    @SuppressLint("JavascriptInterface")
    public void initWebViewStockDetails(final BaseKotlinActivity baseActivity, final WebView mWebView, int fontsize, final WebViewPageFinishedListener finishedListener) {
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(0);
        }
        WebSettings ws = mWebView.getSettings();
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        ws.setJavaScriptEnabled(true);
        //给图片添加点击事件
        mWebView.addJavascriptInterface(new JavascriptInterfaceNew(baseActivity, mWebView), "App");
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setDefaultTextEncodingName("utf-8");
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setAppCacheEnabled(false);
        ws.setDomStorageEnabled(true);
        ws.setSaveFormData(true);
        ws.setAllowFileAccess(true);
        ws.setBuiltInZoomControls(false);
        ws.setSupportZoom(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (null == url) return false;
                try {
                    if ((url.startsWith("http:") || url.startsWith("https:")) && !(url.contains("cdnh5.newsapp.example") && url.contains("detail.html"))) {
                        view.loadUrl(url);
                        return true;
                    } else {
                        startBrower(baseActivity, url);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (finishedListener != null) {
                    finishedListener.pageFinished(true);
                }
                // 200 ms after load, asks the page to send the offsetHeight of the element with id
                // artical to App.resizeStockDetails. If the page has no such element, the script
                // throws inside the page and no call is made.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.loadUrl("javascript:App.resizeStockDetails(document.getElementById(\"artical\").offsetHeight)");
                    }
                }, 200);
                addImageClickListner(view);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (finishedListener != null) {
                    finishedListener.pageFinished(false);
                }
            }

        });
    }

    public class JavascriptInterface {
        private BaseActivity baseActivity;
        private WebView mWebView;
        private int maxheight;
        private WebViewPageFinishedListener finishedListener;

        public JavascriptInterface(BaseActivity baseActivity, WebView mWebView) {
            this.baseActivity = baseActivity;
            this.mWebView = mWebView;
            this.maxheight = 0;
        }

        public JavascriptInterface(BaseActivity baseActivity, WebView mWebView, WebViewPageFinishedListener finish) {
            this.baseActivity = baseActivity;
            this.mWebView = mWebView;
            this.maxheight = 0;
            this.finishedListener = finish;
        }

        @android.webkit.JavascriptInterface
        public void resize(final float height) {
            if (finishedListener != null) {
                finishedListener.resize(height);
            }
        }

        @android.webkit.JavascriptInterface
        public void resizeNew(final String height) {
            LogUtil.e("从webView获取到的高度是==" + height);
        }

        /**
         * Requires the WebView's parent to be a LinearLayout; otherwise the cast throws on the
         * bridge thread. The new params are applied through runOnUiThread because this runs off
         * the UI thread.
         */
        @android.webkit.JavascriptInterface
        public void resizeStockDetails(final float height) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mWebView.getLayoutParams();
            float density = baseActivity.getResources().getDisplayMetrics().density;
            // Converts CSS pixels to device pixels and adds 200. Example: height 500 at density
            // 3.0 gives 1500 + 200 = 1700.
            params.height = (int) (height * density) + 200;
            baseActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.setLayoutParams(params);
                }
            });
        }

        @android.webkit.JavascriptInterface
        public void openImage(String src) {
            Bundle bundle = new Bundle();
            bundle.putString("url", src);
            baseActivity.startActivity(ShowWebImageActivity.class, bundle);
        }

        @android.webkit.JavascriptInterface
        public void payColumn() {
            if (finishedListener != null) {
                finishedListener.payColumn();
            }
        }

        @android.webkit.JavascriptInterface
        public void pushArticleDetailActivity(String title, String pdfurl) {
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("pdfurl", pdfurl);
            baseActivity.startActivity(PdfWebActivity.class, bundle);
        }

        @android.webkit.JavascriptInterface
        public void pushToNewsDetailActivity(String title, String newId) {
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("newsId", newId);
            baseActivity.startActivity(NewsIdWebActivity.class, bundle);
        }

        @android.webkit.JavascriptInterface
        public void pushToCompanyDetail(String orgName, String publishCode) {
            HashMap<String, Object> companyMap = new HashMap<>();
            companyMap.put("name", orgName);
            companyMap.put("code", publishCode);
            baseActivity.startActivityMap(CompanyStockActivity.class, companyMap);
        }

        @android.webkit.JavascriptInterface
        public void pushToPersonDetail(String orgName, String publishCode) {

            HashMap<String, Object> companyMap = new HashMap<>();
            companyMap.put("name", orgName);
            companyMap.put("code", publishCode);
            baseActivity.startActivityMap(StockPersonalActivity.class, companyMap);
        }

        @android.webkit.JavascriptInterface
        public void unlockArticle() {
            if (finishedListener != null) {
                finishedListener.unlockArticle();
            }
        }

        @android.webkit.JavascriptInterface
        public void login() {
            // Opens the login screen with no extras, so nothing is returned to this page
            // afterwards.
            baseActivity.startActivity(LoginActivity.class);
        }

        @android.webkit.JavascriptInterface
        public void openApp(String url) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            baseActivity.startActivity(ShowWebImageActivity.class, bundle);
        }

        @android.webkit.JavascriptInterface
        public void businessCooperation() {
            Map<String, Object> map = new HashMap<>();
            map.put("url", "https://cdnh5.newsapp.example/cooperation.html");
            map.put("isShow", true);
            baseActivity.startActivityMap(CommonWebActivity.class, map);
        }

        @android.webkit.JavascriptInterface
        public void reportDialog() {
            if (finishedListener != null) {
                finishedListener.reportCallBack();
            }
        }

        @android.webkit.JavascriptInterface
        public void rili() {
            if (finishedListener != null) {
                finishedListener.rili();
            }
        }

        @android.webkit.JavascriptInterface
        public void openpdfController() {
            if (finishedListener != null) {
                finishedListener.openpdfController();
            }
        }
    }

    /**
     * Reduced bridge for BaseKotlinActivity hosts; only openImage and reportDialog act. In this
     * file it is built only with the two-argument constructor, so reportDialog finds no listener
     * there.
     */
    public class JavascriptInterfaceNew {
        private BaseKotlinActivity baseActivity;
        private WebView mWebView;
        private int maxheight;
        private WebViewPageFinishedListener finishedListener;

        public JavascriptInterfaceNew(BaseKotlinActivity baseActivity, WebView mWebView) {
            this.baseActivity = baseActivity;
            this.mWebView = mWebView;
            this.maxheight = 0;
        }

        public JavascriptInterfaceNew(BaseKotlinActivity baseActivity, WebView mWebView, WebViewPageFinishedListener finish) {
            this.baseActivity = baseActivity;
            this.mWebView = mWebView;
            this.maxheight = 0;
            this.finishedListener = finish;
        }

        @android.webkit.JavascriptInterface
        public void resize(final float height) {
        }

        @android.webkit.JavascriptInterface
        public void resizeStockDetails(final float height) {
        }

        @android.webkit.JavascriptInterface
        public void openImage(String src) {
            Bundle bundle = new Bundle();
            bundle.putString("url", src);
            baseActivity.startActivity(ShowWebImageActivity.class, bundle);
        }

        @android.webkit.JavascriptInterface
        public void reportDialog() {
            if (finishedListener != null) {
                finishedListener.reportCallBack();
            }
        }
    }

}
