/*
 * A WebView that turns down every touch it would handle itself.
 */
package com.raltaren.laohucaijing.widget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A web view shown as a picture: it takes no touches, so taps reach the views around it.
 */
public class UnEnabledWebView extends WebView {

    public UnEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // False on the first touch of a gesture also means the rest of that gesture is not sent
        // here.
        return false;
    }
}
