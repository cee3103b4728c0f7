/*
 * Gates both the intercept and the touch handling on one flag. When it is off, the pager neither
 * takes touches from its pages nor scrolls, while setCurrentItem still works.
 */
package com.raltaren.laohucaijing.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off (isEnable(false)); pages still change in code.
 */
public class ViewPagerEx extends ViewPager {
    private boolean enable = true;

    public ViewPagerEx(Context context) {
        super(context);
    }

    public ViewPagerEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A setter despite its name; it takes effect from the next touch event.
     */
    public void isEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here leaves every gesture to the page's own views.
        return enable && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return enable && super.onTouchEvent(ev);
    }
}
