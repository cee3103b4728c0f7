/*
 * Exposes methods that page JavaScript can call through the WebView bridge. Each real action is
 * posted to the main thread through a Handler on the main Looper, because bridge calls arrive on a
 * background thread. Each constructor fills a different field (mActivity, signActivity or
 * context). Each bridge method uses only one of them, so a method acts only when the object was
 * built through the matching constructor.
 */
package com.raltaren.laohucaijing.webutils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.LogUtil;
import com.just.agentweb.AgentWeb;
import com.raltaren.laohucaijing.base.BaseActivity;
import com.raltaren.laohucaijing.ui.relationchart.RelationChartActivity;
import com.raltaren.laohucaijing.ui.usertwopage.UserSignActivity;
import com.raltaren.laohucaijing.utils.BehaviorRequest;

public class AndroidInterface {

    /**
     * All UI work triggered by bridge calls is posted here so it runs on the main thread.
     */
    private Handler deliver = new Handler(Looper.getMainLooper());
    private Activity mActivity;
    private AgentWeb agent;
    private Activity signActivity;
    private BaseActivity context;

    public AndroidInterface(AgentWeb agent, Activity activity) {
        this.agent = agent;
        mActivity = activity;
    }



    /**
     * Which constructor overload runs is chosen by the static type of the argument at the call
     * site.
     */
    public AndroidInterface(AgentWeb agent, UserSignActivity activity) {
        this.agent = agent;
       signActivity = activity;
    }

    /**
     * Leaves every activity field unset; only agent is available to the bridge methods.
     */
    public AndroidInterface(AgentWeb agent, AppCompatActivity content) {
        this.agent = agent;
    }

    public AndroidInterface(AgentWeb mAgentWeb, BaseActivity context) {
        this.agent = mAgentWeb;
        this.context=context;
    }
    // 注解必须添加
    @JavascriptInterface
    public void goVipRechargeActivity() {
    }

    @JavascriptInterface
    public void saveRelationChart( String url, String imgName) {
        // The instanceof check makes this do nothing unless context was set by the BaseActivity
        // constructor with a RelationChartActivity.
        deliver.post(() -> {
            if (context instanceof RelationChartActivity)
                ((RelationChartActivity) context).storagePermissionTask(url, imgName);
        });
    }


    @JavascriptInterface
    public void backToActivity() {
        deliver.post(() -> {
            // Relies on context, which only the BaseActivity constructor sets.
            context.onBackPressedSupport();
        });

    }

    @JavascriptInterface
    public void backToLastActivity() {
        LogUtil.e("backToLastActivity====");
        deliver.post(() -> {
            // Relies on signActivity, which only the UserSignActivity constructor sets.
            signActivity.finish();
        });

    }

    @JavascriptInterface
    public void goOrderActivity() {
    }


    @JavascriptInterface
    public void rechargeHint() {
    }


    @JavascriptInterface
    public void hintLoading() {
        deliver.post(() -> {

        });
    }
    @JavascriptInterface
    public void showLoading() {
        deliver.post(() -> {

        });
    }
    /**
     * 跳转到微信
     */
    @JavascriptInterface
    public void jumpWeChat() {
        deliver.post(() -> {
            // DeviceUtils.isFastDoubleClick filters out repeated taps before requestWeichatNum is
            // sent with signActivity.
            if (!DeviceUtils.isFastDoubleClick())
                BehaviorRequest.requestWeichatNum(signActivity);
        });
    }
    @JavascriptInterface
    public void callAndroid(String backFlag){//退出h5
        deliver.post(() -> {
            // "0" finishes mActivity, which only the Activity constructor sets; any other flag
            // steps the AgentWeb back one page.
            if(backFlag.equals("0")){
                mActivity.finish();
            }else{
                agent.back();
            }
        });
    }


}
