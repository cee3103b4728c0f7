/*
 * Gesture callbacks for down, move and cancel, plus an action carrying a position.
 */
package com.raltaren.laohucaijing.listener;

public interface SyncHScrollViewGestureListener {

    void actionDown();

    void actionMove();

    void actionCANCEL();

    void action(int position);
}
