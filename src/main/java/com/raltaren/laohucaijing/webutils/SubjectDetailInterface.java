/*
 * Bridge from a subject detail page's JavaScript to SubjectDetailsActivity. WebView calls these
 * methods off the main thread, so each one forwards to the activity through a Handler on the main
 * looper. Most payloads cross as raw strings; only pushArticleDetailActivity parses its JSON into
 * a HashMap, on the bridge thread, before posting. Several methods log their payloads before the
 * post.
 */
package com.raltaren.laohucaijing.webutils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.just.agentweb.AgentWeb;
import com.raltaren.laohucaijing.ui.subject.SubjectDetailsActivity;
import com.raltaren.laohucaijing.utils.GsonUtil;

import java.util.HashMap;

public class SubjectDetailInterface {
    private SubjectDetailsActivity context;
    private AgentWeb agent;
    /**
     * Main-looper handler; posting through it keeps every activity call on the UI thread and in
     * call order.
     */
    private Handler deliver = new Handler(Looper.getMainLooper());

    public SubjectDetailInterface(SubjectDetailsActivity context, AgentWeb agentWeb) {
        this.context = context;
        this.agent = agentWeb;
    }

    @JavascriptInterface
    public void pushthemeDetailActivity(String result) {
        android.util.Log.d("themeAttention", "result" + result);
        // result is handed over as the raw string, with no parsing here.
        deliver.post(() -> context.themeDetailActivity(result));
    }

    @JavascriptInterface
    public void backToLastActivity() {
        deliver.post(() -> context.onBackPressedSupport());
    }

    @JavascriptInterface
    public void pushToSearchActivity() {
        deliver.post(() -> context.pushToArticleSearchActivity());
    }

    @JavascriptInterface
    public void themeAttention(String result) {
        android.util.Log.d("themeAttention", "关注结果" + result);
        deliver.post(() -> context.attentionThemeResult(result));
    }

    @JavascriptInterface
    public void gotoLogin() {
        deliver.post(() -> context.needToLogin());
    }

    @JavascriptInterface
    public void shareThemeToThirdPart() {
        // The page-facing name says theme, but this bridge calls shareSubjectToThirdPart on the
        // activity.
        deliver.post(() -> context.shareSubjectToThirdPart());
    }

    @JavascriptInterface
    public void pushArticleDetailActivity(String data) {
        android.util.Log.d("themeAttention", "result" + data);
        // Parsed before posting, so a failure in gsonToMap surfaces on the bridge thread and the
        // activity is never called.
        HashMap map = GsonUtil.gsonToMap(data);
        android.util.Log.d("themeAttention", "map" + map);
        deliver.post(() -> context.pushToArticleDetailActivity(map));
    }

    @JavascriptInterface
    public void MoreArticleDetail(String result) {
        android.util.Log.d("MoreArticleDetail", "result" + result);
        // The raw string goes through unchanged; unlike pushArticleDetailActivity, no map is
        // built.
        deliver.post(() -> context.MoreArticleDetail(result));
    }

}
