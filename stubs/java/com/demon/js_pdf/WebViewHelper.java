// Stand-in for js_pdf (com.demon.js_pdf), which no registry serves: only the members this app calls.
package com.demon.js_pdf;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.demon.js_pdf.view.ProgressListener;

/** No bundled PDF.js viewer: the WebView reports its progress and opens the PDF URL itself. */
public class WebViewHelper {

    /** Leaves the caller's WebViewClient in place and reports load progress to the listener. */
    public static void WebViewSetting(WebView webView, ProgressListener listener) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (listener != null) {
                    listener.LoadProgress(newProgress);
                }
            }
        });
    }

    public static void WebViewLoadPDF(WebView webView, String pdfUrl) {
        webView.loadUrl(pdfUrl);
    }
}
