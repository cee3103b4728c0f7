/*
 * A WebView that takes back any vertical scroll as soon as it happens, keeping the content at the
 * top.
 */
package com.raltaren.laohucaijing.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A web view that scrolls only sideways; up and down are left to the page around it.
 */
public class ProhibitUpDownWebView extends WebView {

    public ProhibitUpDownWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (t != 0) {
            // Puts y back to 0 at the same x, and skips super for the vertical move.
            scrollTo(l, 0);
            return;
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
