/*
 * A HorizontalScrollView that passes every scroll change on to the listeners it was given, in the
 * order they were added, after its own handling has run.
 */
package com.raltaren.laohucaijing.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A sideways scroll view that tells its listeners where it scrolled, so that the rows of a table
 * can follow the header.
 */
public class SyncHScrollView extends HorizontalScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * Listeners are never removed, and one added twice is called twice.
     */
    private final List<OnScrollChangedListener> listeners = new ArrayList<>();

    public SyncHScrollView(Context context) {
        super(context);
    }

    public SyncHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void AddOnScrollChangedListener(OnScrollChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Iterates a copy so that a listener may add another during the call without breaking the
        // loop.
        for (OnScrollChangedListener listener : new ArrayList<>(listeners)) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
