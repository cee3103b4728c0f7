/*
 * Bridge from a theme detail page's JavaScript to ThemeDetailsActivity. Each method runs on
 * WebView's background bridge thread and posts the activity call to a main-looper Handler. Only
 * pushArticleDetailActivity converts its JSON argument into a HashMap, and it does so before
 * posting, off the UI thread.
 */
package com.raltaren.laohucaijing.webutils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.just.agentweb.AgentWeb;
import com.raltaren.laohucaijing.ui.details.ThemeDetailsActivity;
import com.raltaren.laohucaijing.utils.GsonUtil;

import java.util.HashMap;

public class ThemeDetailInterface {
    private ThemeDetailsActivity context;
    private AgentWeb agent;
    private Handler deliver = new Handler(Looper.getMainLooper());

    public ThemeDetailInterface(ThemeDetailsActivity context, AgentWeb agent) {
        this.context = context;
        this.agent = agent;
    }

    @JavascriptInterface
    public void backToLastActivity() {
        // Goes through the activity's back handling rather than finishing it directly.
        deliver.post(() -> context.onBackPressedSupport());
    }

    @JavascriptInterface
    public void pushToSearchActivity() {
        deliver.post(() -> context.pushToThemeSearchActivity());
    }

    @JavascriptInterface
    public void themeAttention(String result) {
        android.util.Log.d("themeAttention", "关注结果" + result);
        // The raw result string is passed on unchanged for attentionThemeResult to interpret.
        deliver.post(() -> context.attentionThemeResult(result));
    }

    @JavascriptInterface
    public void gotoLogin() {
        deliver.post(() -> context.needToLogin());
    }

    @JavascriptInterface
    public void shareThemeToThirdPart() {
        deliver.post(() -> context.shareThemeToThirdPart());
    }

    @JavascriptInterface
    public void pushArticleDetailActivity(String data) {
        android.util.Log.d("themeAttention", "result" + data);
        // Parsing happens before the post, so if gsonToMap throws, nothing reaches the activity.
        HashMap map = GsonUtil.gsonToMap(data);
        android.util.Log.d("themeAttention", "map" + map);
        deliver.post(() -> context.pushToArticleDetailActivity(map));
    }

    @JavascriptInterface
    public void themeJustMore() {
        deliver.post(() -> context.themeJustMore());
    }
}
