/*
 * Gives AgentWeb a custom container: the constructor inflates fragment_twk_web once as a
 * SmartRefreshLayout and finds its WebView, and both getters return those same two instances, so
 * the page sits inside a pull-to-refresh layout.
 */
package com.raltaren.laohucaijing.ui.relationchart;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.just.agentweb.IWebLayout;
import com.raltaren.laohucaijing.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WebLayout implements IWebLayout {
    private Activity mActivity;
    private final SmartRefreshLayout mTwinklingRefreshLayout;
    private WebView mWebView = null;


    public WebLayout(Activity activity) {
        mActivity = activity;
        // A null parent leaves the root unattached here; whoever calls getLayout decides where it
        // is added.
        mTwinklingRefreshLayout = (SmartRefreshLayout) LayoutInflater.from(mActivity)
                .inflate(R.layout.fragment_twk_web, null);
        mWebView = mTwinklingRefreshLayout.findViewById(R.id.webView);
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return mTwinklingRefreshLayout;
    }


    @Nullable
    @Override
    public WebView getWebView() {
        return mWebView;
    }


}
