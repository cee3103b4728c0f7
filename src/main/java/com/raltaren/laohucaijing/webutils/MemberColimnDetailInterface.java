/*
 * Bridge from the member column detail page's JavaScript to MemBerColumnDetailsActivity. Calls
 * arrive on WebView's background bridge thread. Each method does any JSON parsing there, then
 * posts the activity call to a main-looper Handler, so activity methods always run on the UI
 * thread. JSON payloads become a HashMap through GsonUtil.gsonToMap before the post, while the
 * other payloads stay raw strings.
 */
package com.raltaren.laohucaijing.webutils;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.just.agentweb.AgentWeb;
import com.raltaren.laohucaijing.ui.membervip.KlineOneStockActivity;
import com.raltaren.laohucaijing.ui.membervip.MemBerColumnDetailsActivity;
import com.raltaren.laohucaijing.utils.GsonUtil;

import java.util.HashMap;

public class MemberColimnDetailInterface {
    private MemBerColumnDetailsActivity context;
    private AgentWeb agent;
    /**
     * Every bridge method posts through this handler; calling the activity directly from the
     * bridge thread would touch UI off the main thread.
     */
    private Handler deliver = new Handler(Looper.getMainLooper());

    public MemberColimnDetailInterface(MemBerColumnDetailsActivity context, AgentWeb agentWeb) {
        this.context = context;
        this.agent = agentWeb;
    }

    @JavascriptInterface
    public void backToLastActivity() {
        android.util.Log.d("MemberInterface", "搜索按钮 js触发");
        // Uses the activity's back handling instead of finishing it directly.
        deliver.post(() -> context.onBackPressedSupport());
    }

    @JavascriptInterface
    public void gotoLogin() {
        deliver.post(() -> context.needToLogin());
    }

    @JavascriptInterface
    public void pushArticleDetailActivity(String result) {
        // Parsing happens on the bridge thread before posting, so if gsonToMap throws, nothing is
        // posted; the map is handed over unchanged.
        HashMap map = GsonUtil.gsonToMap(result);
        deliver.post(() -> context.pushToArticleDetailActivity(map));
    }

    @JavascriptInterface
    public void pushToOnePayActivity(String result) {
        // Same parse-then-post order as pushArticleDetailActivity; the raw string is logged only
        // after parsing has succeeded.
        HashMap map = GsonUtil.gsonToMap(result);
        android.util.Log.d("payone", "payone" + result);
        deliver.post(() -> context.pushToOnePayActivity(map));
    }

    @JavascriptInterface
    public void pushToPayActivity() {
        deliver.post(() -> context.pushToColumnPayActivity());
    }

    @JavascriptInterface
    public void shareThemeToThirdPart() {
        android.util.Log.d("MemberInterface", "搜索按钮 js触发分享");
        deliver.post(() -> context.shareColumnToThirdPart());
    }

    @JavascriptInterface
    public void smthingsStockDetail(String name, String code) {
        deliver.post(() -> {
            Intent intent = new Intent(context, KlineOneStockActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("code", code);
            context.startActivity(intent);
        });
    }

    @JavascriptInterface
    public void themeAttention(String result) {
        android.util.Log.d("themeAttention", "关注结果" + result);
        // result is passed through as the raw string, and interpreting it is left to
        // attentionThemeResult.
        deliver.post(() -> context.attentionThemeResult(result));
    }
}
