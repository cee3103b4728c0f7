/*
 * Passes its vertical scroll position to a listener as top or bottom events. The events fire on
 * each scroll change that lands at an edge, so the listener may be called repeatedly while content
 * stays there. With no listener set, scrolling behaves like a plain ScrollView.
 */
package com.raltaren.laohucaijing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that reports reaching its top or its bottom.
 */
public class SmartScrollView extends ScrollView {

    private ISmartScrollChangedListener listener;

    public SmartScrollView(Context context) {
        super(context);
    }

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Pass null to stop the events.
     */
    public void setScanScrollChangedListener(ISmartScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null) {
            return;
        }
        // A ScrollView holds one child, and its measured height is the full height of the scrolled
        // content.
        View child = getChildAt(0);
        // t is the new scroll y. Bottom is reached when t plus the view height meets the child
        // height: with a 2000 px child in an 800 px view, t = 1200 fires it. Top is checked first,
        // so content shorter than the view reports only top.
        if (t == 0) {
            listener.onScrolledToTop();
        } else if (child != null && t + getHeight() >= child.getMeasuredHeight()) {
            listener.onScrolledToBottom();
        }
    }

    public interface ISmartScrollChangedListener {

        void onScrolledToBottom();

        void onScrolledToTop();
    }
}
