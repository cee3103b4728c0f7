/*
 * Subclasses the library's standard player with nothing but constructors, so its behaviour is the
 * library's own.
 */
package com.raltaren.laohucaijing.views;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The app's video player for ads and articles in lists: the standard player, which callers set up
 * with a URL and strip of its controls.
 */
public class MyJZVDStd extends JzvdStd {

    public MyJZVDStd(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from XML, which passes attributes.
     */
    public MyJZVDStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
