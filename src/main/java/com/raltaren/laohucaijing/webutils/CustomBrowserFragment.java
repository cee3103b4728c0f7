/*
 * Builds a browser fragment on BaseBrowserFragment with two clients: a WebChromeClient that drives
 * the progress bar and forwards page titles, and a WebViewClient that routes navigations. A
 * navigation first goes to the listener hook and then to BaseWebViewClient's scheme handling.
 * After that, http and https load in the same WebView and other schemes go to external apps.
 * onReceivedError and onPageFinished share the inherited needReload and isPageLoaded flags to
 * decide whether errorView stays visible; both flags are cleared after every finished page.
 */
package com.raltaren.laohucaijing.webutils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.raltaren.laohucaijing.webutils.ui.BaseBrowserFragment;

public class CustomBrowserFragment extends BaseBrowserFragment {

    public CustomBrowserFragment() {
        // setLoadByOncreated is invoked at construction, before any lifecycle callback runs.
        setLoadByOncreated();
    }

    @Override
    protected WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {

            @Override
            public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
                                                long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
                // Grants twice the estimated size, e.g. an estimate of 5 MB gets a 10 MB quota.
                quotaUpdater.updateQuota(estimatedSize * 2);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress callbacks may arrive after the fragment is detached or before the bar
                // exists; both cases are ignored.
                if (getActivity() == null || progressBar == null) {
                    return;
                }
                progressBar.setProgress(newProgress);
                // Hidden at exactly 100 and shown for any lower value, so a new load makes it
                // visible again.
                progressBar.setVisibility(newProgress == 100 ? View.GONE
                        : View.VISIBLE);
            }
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (getmIFragmentListener() != null) {
                    getmIFragmentListener().onTitleChanged(title);
                }
            }
        };
    }

    @Override
    protected WebViewClient getWebViewClient() {
        // Passing this fragment lets BaseWebViewClient use its parent fragment if it has one.
        return new CustomWebViewClient(this);
    }

    @Override
    public void initViews() {
        loadInitialUrl();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private class CustomWebViewClient extends BaseWebViewClient {

        public CustomWebViewClient(Fragment fragment) {
            super(fragment);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false for a null URL leaves it to the WebView.
            if (url == null) {
                return false;
            }
            if (getmIShouldOverrideUrlLoadingListener() != null) {
                getmIShouldOverrideUrlLoadingListener().overrideLoading(url);
            }
            // Recorded before scheme handling, so mCurrentUrl holds the last requested URL even
            // when that URL is consumed or opened externally.
            mCurrentUrl = url;
            if (super.shouldOverrideUrlLoading(view, url)) {
                return true;
            }
            // 使用自带webview的应用打开
            try {
                // Web URLs load into this same view and are reported as handled, so no other
                // browser opens.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return true;
                } else {
                    // 使用外部应用打开
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // With component and selector cleared, the intent resolves only from its data
                    // URI and the BROWSABLE category.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                // If no app can handle the scheme, startActivity throws, and false hands the URL
                // back to the WebView.
                return false;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The platform default forwards this request form to the String overload above, so
            // both entry points share that logic.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mCurrentUrl = url;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // errorView is hidden only when a reload was requested and no error was recorded,
            // after a 200 ms delay. Both flags are then cleared so the next page starts fresh.
            if (needReload && !isPageLoaded) {
                errorView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        errorView.setVisibility(View.GONE);
                    }
                }, 200);
            }
            isPageLoaded = false;
            needReload = false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (WmbbUtil.isWmbbScheme(failingUrl)) {
                // A failed scheme URL is still routed to its handler rather than showing the error
                // view.
                handleSchemeUrl(view, failingUrl);
            } else {
                errorView.setVisibility(View.VISIBLE);
                // Setting isPageLoaded true here marks a failed load, which stops onPageFinished
                // from hiding errorView.
                isPageLoaded = true;
            }


        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // The default handling cancels the load on any SSL error.
            super.onReceivedSslError(view, handler, error);
        }
    }
}
