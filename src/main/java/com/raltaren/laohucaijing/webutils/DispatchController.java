/*
 * Routes an incoming Intent to an action chosen by the path of its data URI, once that URI passes
 * WmbbUtil.isWmbbScheme. dispatch first requires a non-null URI with a non-empty string form and
 * path, then parses the query parameters with UrlUtils. A need_hailang_login value of "1" wraps
 * navigation in AppLoginUtils.needLogin, so the target page opens only from the login callback.
 * /jump and /native_new pass a Bundle of parameters to WmbbUtil.toNextPage, /isInstall runs a
 * JavaScript callback in a shared static WebView, and /share opens a ShareBottomDialog. Only the
 * /jump branch returns true.
 */
package com.raltaren.laohucaijing.webutils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.base.commonlibrary.callback.LoginCallBack;
import com.raltaren.laohucaijing.ui.login.LoginActivity;
import com.raltaren.laohucaijing.ui.main.MainActivity;
import com.raltaren.laohucaijing.utils.AppLoginUtils;
import com.raltaren.laohucaijing.views.dialog.ShareBottomDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DispatchController {
    /**
     * Created eagerly when the class loads; the private constructor leaves getInstance as the only
     * way to reach it.
     */
    private static DispatchController dispatchController = new DispatchController();
    /**
     * Created on the first /isInstall call with that caller's Context and reused by every later
     * call.
     */
    static WebView webView;

    private DispatchController() {
    }

    public static DispatchController getInstance() {
        return dispatchController;
    }

    /**
     * 指派 Intent 给跳转页面 Activities
     */
    public static Map<String, Class<?>> activityClassMap = new HashMap<String, Class<?>>();

    static {
        // Keys are the a_name values accepted by the /native_new path; a name not in this map
        // makes dispatch return false.
        activityClassMap.put("login", LoginActivity.class);
        activityClassMap.put("home", MainActivity.class);
    }

    /**
     * 分发 Intent
     */
    public boolean dispatch(Context context, Intent intent) {
        Uri uri = intent.getData();
        if (uri == null) {
            return false;
        }
        String uriSting = uri.toString();
        if (TextUtils.isEmpty(uriSting)) {
            return false;
        }
        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        boolean isWmbbScheme = WmbbUtil.isWmbbScheme(uriSting);
        if (!(isWmbbScheme)) {
            return false;
        }

        Parameters p = UrlUtils.getParamsFromUrl(uriSting);

        String hlLoginParam = p.getParameter("need_hailang_login");
        // Login is required only when the parameter is exactly "1"; "0", "true" or a missing value
        // skip it.
        boolean needHlLogin = !TextUtils.isEmpty(hlLoginParam) && TextUtils.equals("1", hlLoginParam);

        if ("/jump".equals(path) && p != null) {
            String nav = p.getParameter("nav");
            final String url = p.getParameter("url");
            String display = p.getParameter("display");
            final Bundle bundle = new Bundle();
            bundle.putString("nav", nav);
            bundle.putString("url", url);
            bundle.putString("display", display);
            // The full original URI string travels with the Bundle next to nav, url and display.
            bundle.putString("jumpuri", uriSting);
            if (needHlLogin) {
                // Navigation is deferred into toNextPage, so the page opens only after the login
                // flow calls it back.
                AppLoginUtils.needLogin(context, new LoginCallBack() {
                    @Override
                    public void toNextPage() {
                        WmbbUtil.toNextPage(context, bundle);
                    }
                });
            } else {
                WmbbUtil.toNextPage(context, bundle);
            }
            return true;
        } else if ("/native".equals(path)) {
            // no action for this path
        } else if ("/native_new".equals(path)) {
            String a_name = p.getParameter("a_name");
            try {
                final Class targetClass = activityClassMap.get(a_name);
                if (targetClass == null) {
                    return false;
                }
                final Bundle bundle = new Bundle();
                if (p != null) {
                    Set<String> parameterNames = p.getParameterNames();
                    if (parameterNames != null) {
                        // Every query parameter, a_name included, is copied into the Bundle as a
                        // string.
                        for (String key : parameterNames) {
                            bundle.putString(key, p.getParameter(key));
                        }
                    }
                }
                if (needHlLogin) {
                    AppLoginUtils.needLogin(context, new LoginCallBack() {
                        @Override
                        public void toNextPage() {
                            WmbbUtil.toNextPage(context, targetClass, bundle);
                        }
                    });
                } else {
                    WmbbUtil.toNextPage(context, targetClass, bundle);
                }
            } catch (Exception e) {
            }
        } else if ("/isInstall".equals(path)) {
            String callback = p.getParameter("callback");
            // A callback of onInstalled gives "javascript:(function() {onInstalled(1)})()", so the
            // page's function is called with 1.
            String script = "javascript:(function() {" + callback + "(1)})()";
            if (webView == null) {
                webView = new WebView(context);
            }
            webView.loadUrl(script);
        } else if ("/wx_guanzhu".equals(path)) {
            // no action for this path
        } else if ("/share".equals(path)) {
            String content = p.getParameter("content");
            String share_url = p.getParameter("share_url");
            String title = p.getParameter("title");
            new ShareBottomDialog.Builder(context)
                    .setTitle(title)
                    .setContent(content)
                    .setUrl(share_url)
                    .show();
        }
        // Reached by /native, /native_new, /isInstall, /wx_guanzhu, /share and unmatched paths, so
        // these return false even when they act.
        return false;
    }
}
