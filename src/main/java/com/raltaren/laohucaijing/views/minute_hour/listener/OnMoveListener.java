/*
 * Callback for crosshair movement, receiving the new x and y position.
 */
package com.raltaren.laohucaijing.views.minute_hour.listener;

public interface OnMoveListener {
    //十字线移动事件监听
    void onCrossMove(float x, float y);
}
