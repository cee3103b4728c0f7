/*
 * WebView subclass that the layout inflater can build through its attribute constructor; it
 * declares a callback type carrying scroll deltas on both axes.
 */
package com.raltaren.laohucaijing.webutils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that tells its scroll changes to a callback.
 */
public class ScrollWebView extends WebView {

    public interface OnScrollChangedCallback {
        void onScroll(int dx, int dy);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
