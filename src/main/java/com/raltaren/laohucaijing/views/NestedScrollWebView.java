/*
 * Turns each vertical drag into the nested-scrolling protocol around WebView's own touch handling.
 * On down it starts a nested scroll. On each move it offers the delta to the parent first, lets
 * the page scroll what is left, and reports the unscrolled rest back to the parent. Any other
 * action stops the nested scroll. Because the parent may move this view during a gesture, a
 * running window offset shifts a copy of each event, so WebView sees steady coordinates.
 */
package com.raltaren.laohucaijing.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

/**
 * A WebView that takes part in nested scrolling: the scrolling parent (e.g. a NestedScrollView or
 * a collapsing bar) gets its share of each drag before and after the page scrolls.
 */
public class NestedScrollWebView extends WebView implements NestedScrollingChild {
    /**
     * Null until first use; always reach it through helper().
     */
    private NestedScrollingChildHelper helper;
    /**
     * Scratch arrays reused on every move: consumed receives the parent's share before the page
     * scrolls, and offset receives how far the parent moved this view in its window.
     */
    private final int[] consumed = new int[2];
    private final int[] offset = new int[2];
    /**
     * The y of the previous event, corrected for the view's own movement.
     */
    private int lastY;
    /**
     * Total window movement during the current gesture; reset on each down.
     */
    private int nestedOffsetY;

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A parent offers nested scrolling only to children that have it enabled, so every
        // instance switches it on.
        setNestedScrollingEnabled(true);
    }

    /**
     * Made on first use: View's constructor may already ask for nested scrolling.
     */
    private NestedScrollingChildHelper helper() {
        if (helper == null) {
            helper = new NestedScrollingChildHelper(this);
        }
        return helper;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A copy is shifted and handed to WebView, so the caller's event is left untouched; the
        // copy is recycled at the end.
        MotionEvent event = MotionEvent.obtain(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        // Cancels the view's own movement: a finger held still while the parent lifts the view 30
        // px has a raw y 30 larger, and adding the offset of -30 cancels that.
        event.offsetLocation(0, nestedOffsetY);
        int y = (int) ev.getY();
        boolean handled;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                handled = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up, which scrolls the page toward its end.
                int dy = lastY - y;
                int oldScrollY = getScrollY();
                // The parent may take part of dy first. For example, if it takes 40 of 100 px, 60
                // are left for the page.
                if (dispatchNestedPreScroll(0, dy, consumed, offset)) {
                    dy -= consumed[1];
                    event.offsetLocation(0, offset[1]);
                    nestedOffsetY += offset[1];
                }
                // Stored minus the view's own movement, so the next dy counts only the finger's
                // motion.
                lastY = y - offset[1];
                handled = super.onTouchEvent(event);
                // What WebView actually scrolled is measured from scrollY. The rest goes to the
                // parent as unconsumed: a dy of 60 with the page 20 px from its end scrolls 20 and
                // offers 40.
                int scrolled = getScrollY() - oldScrollY;
                if (dispatchNestedScroll(0, scrolled, 0, dy - scrolled, offset)) {
                    event.offsetLocation(0, offset[1]);
                    nestedOffsetY += offset[1];
                    // Keeps lastY in step when the parent's reaction moves the view again after
                    // the scroll.
                    lastY -= offset[1];
                }
                break;
            default:
                // Up, cancel and every other action, pointer actions included, end the nested
                // scroll after WebView has handled the event.
                handled = super.onTouchEvent(event);
                stopNestedScroll();
                break;
        }
        event.recycle();
        return handled;
    }

    /**
     * Each NestedScrollingChild method delegates to helper(), which keeps track of the current
     * nested-scrolling parent.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        helper().setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return helper().isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return helper().startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        helper().stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return helper().hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return helper().dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return helper().dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    /**
     * onTouchEvent never dispatches flings; the two fling methods only pass through calls made by
     * other code.
     */
    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return helper().dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return helper().dispatchNestedPreFling(velocityX, velocityY);
    }
}
