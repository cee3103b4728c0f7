/*
 * Bridge object whose methods JavaScript in a page shown by CommonWebActivity through AgentWeb can
 * call. WebView runs @JavascriptInterface methods on a background thread, so each method posts its
 * work to a Handler on the main looper and touches the activity only there. Page arguments arrive
 * as strings and are passed on unchanged; the two image actions drop empty payloads first.
 */
package com.raltaren.laohucaijing.webutils;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.base.commonlibrary.utils.DeviceUtils;
import com.just.agentweb.AgentWeb;
import com.raltaren.laohucaijing.ui.membervip.KlineOneStockActivity;
import com.raltaren.laohucaijing.ui.relationchart.CommonWebActivity;
import com.raltaren.laohucaijing.utils.BehaviorRequest;

public class MemberBannerWebInterface {
    private CommonWebActivity context;
    private AgentWeb agent;
    /**
     * Bound to the main looper, so every posted lambda runs on the UI thread in the order the page
     * made its calls.
     */
    private Handler deliver = new Handler(Looper.getMainLooper());

    public MemberBannerWebInterface(CommonWebActivity context, AgentWeb agentWeb) {
        this.context = context;
        this.agent = agentWeb;
    }

    @JavascriptInterface
    public void backToLastActivity() {
        android.util.Log.d("MemberInterface", "搜索按钮 js触发");
        // Finishes the hosting activity directly instead of going through its back handling.
        deliver.post(() -> context.finish());
    }

    @JavascriptInterface
    public void gotoLogin() {
        deliver.post(() -> context.needToLogin());
    }

    @JavascriptInterface
    public void jumpWeChat() {
        deliver.post(() -> {
            // Taps that DeviceUtils.isFastDoubleClick reports as too close together are dropped,
            // so a burst of calls sends one request.
            if (!DeviceUtils.isFastDoubleClick()) {
                BehaviorRequest.requestWeichatNum(context);
            }
        });
    }

    @JavascriptInterface
    public void pushToCompanyDetail(String code) {
        // code is captured by the lambda and delivered unchanged once the main thread runs it; the
        // same applies to result and url below.
        deliver.post(() -> context.pushToCompanyDetail(code));
    }

    @JavascriptInterface
    public void pushToPersonDetail(String result,String url) {
        deliver.post(() -> context.pushToPersonDetail(result,url));
    }

    @JavascriptInterface
    public void pushToTryReadDetail(String data) {
        android.util.Log.d("payone", "payone" + data);
        deliver.post(() -> context.pushPreview(data));
    }

    @JavascriptInterface
    public void saveRelationImage(String string) {
        deliver.post(() -> {
            // A null or empty string is ignored, so savePic is only called with some content.
            if (!TextUtils.isEmpty(string)) {
                context.savePic(string);
            }
        });
    }

    @JavascriptInterface
    public void screenRotate() {
        deliver.post(() -> context.IsOrientation());
    }

    @JavascriptInterface
    public void shareRelationAction(String string) {
        deliver.post(() -> {
            // Same guard as saveRelationImage: sharePic never receives a null or empty string.
            if (!TextUtils.isEmpty(string)) {
                context.sharePic(string);
            }
        });
    }

    @JavascriptInterface
    public void shareThemeToThirdPart() {
        android.util.Log.d("MemberInterface", "搜索按钮 js触发分享");
        deliver.post(() -> context.shareColumnToThirdPart());
    }

    @JavascriptInterface
    public void smthingsStockDetail(String name, String code) {
        deliver.post(() -> {
            // name and code go into the intent exactly as the page sent them, with no null or
            // empty check.
            Intent intent = new Intent(context, KlineOneStockActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("code", code);
            context.startActivity(intent);
        });
    }
}
