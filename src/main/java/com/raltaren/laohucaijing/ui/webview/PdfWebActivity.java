/*
 * Shows a document or page named by the "pdfurl" and "title" extras. initView sets the title,
 * wires the back button, enables JavaScript, file access and zoom, and installs a client that
 * hides the loading page when a page finishes. It then shows the loading page and hands the
 * WebView to WebViewHelper. URLs containing ".pdf" or ".PDF" go to WebViewHelper.WebViewLoadPDF,
 * other http or https URLs load directly, and anything else only hides the loading page.
 */
package com.raltaren.laohucaijing.ui.webview;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.demon.js_pdf.WebViewHelper;
import com.demon.js_pdf.view.ProgressListener;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseActivity;

public class PdfWebActivity extends BaseActivity {

    TextView titleView;
    public void hideLoading() {
        closeLoadingPage();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf;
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

        // The intent must carry extras and a "pdfurl" string. A missing bundle throws here, and a
        // missing URL throws at the contains check below.
        Bundle bundle = getIntent().getExtras();
        String pdf_url = bundle.getString("pdfurl");
        String title = bundle.getString("title");
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(title);
        findViewById(R.id.rl_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();

        // 设置 JavaScript 可用
        webSettings.setJavaScriptEnabled(true);

        // These three flags let pages loaded from file URLs read local files and make requests to
        // any origin.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        //支持缩放
        webSettings.setSupportZoom(true);
        //启用内置缩放
        webSettings.setBuiltInZoomControls(true);
        //设置不显示缩放按钮
        webSettings.setDisplayZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {//页面加载完成
                super.onPageFinished(view, url);
                hideLoading();
            }
        });
        // Shown after the client is installed, so the client's onPageFinished is what hides it.
        showLoading();
        WebViewHelper.WebViewSetting(webView, new ProgressListener() {
            @Override
            public void LoadProgress(int progress) {
                //测试代码: 打印进度
                Log.i("TAG", "LoadProgress: " + progress);
            }
        });

        // 使用PDF.js 加载pdf
        if (pdf_url.contains(".pdf") || pdf_url.contains(".PDF")) {
            WebViewHelper.WebViewLoadPDF(webView, pdf_url);
        } else {
            String scheme = Uri.parse(pdf_url).getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                webView.loadUrl(pdf_url);
            } else {
                hideLoading();
            }
        }
    }

    public void showLoading() {
        showLoadingPage(R.id.loading_lin, 1.0F);
    }

}
