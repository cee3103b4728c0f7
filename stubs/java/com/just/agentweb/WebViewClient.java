// Stand-in for AgentWeb, which no registry serves: only the members this app calls.
package com.just.agentweb;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.List;

/** Base web client: opens links of other apps' schemes (asking first if so set) and shows the error page of a failed main frame. */
public class WebViewClient extends android.webkit.WebViewClient {
    private static final List<String> WEB_SCHEMES = Arrays.asList("http", "https", "file", "about", "data", "javascript", "blob");
    AgentWeb agentWeb;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleOtherScheme(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleOtherScheme(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (agentWeb != null) agentWeb.showErrorPage(false);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (agentWeb != null && request != null && request.isForMainFrame()) agentWeb.showErrorPage(true);
    }

    private boolean handleOtherScheme(WebView view, String url) {
        String scheme = url == null ? null : Uri.parse(url).getScheme();
        if (scheme == null || agentWeb == null || WEB_SCHEMES.contains(scheme.toLowerCase())) return false;
        Intent intent;
        try {
            intent = scheme.equalsIgnoreCase("intent") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (URISyntaxException e) {
            return agentWeb.interceptUnknownUrl;
        }
        Context context = view.getContext();
        if (context.getPackageManager().resolveActivity(intent, 0) == null) return agentWeb.interceptUnknownUrl;
        if (agentWeb.openOtherPageWays == DefaultWebClient.OpenOtherPageWays.ASK) {
            new AlertDialog.Builder(context)
                    .setMessage("是否离开本页面，打开其他应用？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("打开", (d, w) -> startOther(context, intent))
                    .show();
        } else {
            startOther(context, intent);
        }
        return true;
    }

    private static void startOther(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
