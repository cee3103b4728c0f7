/*
 * Receives a RangeSeekBar's values on every change and the start and end of each drag. isLeft is
 * always true for drags from RangeSeekBar.
 */
package com.base.commonlibrary.widget.seekbar;

/**
 * Hears a RangeSeekBar: values while they change, and the start and end of a drag.
 */
public interface OnRangeChangedListener {
    /**
     * Called on every value change, including setRange and setProgress calls. Those calls pass
     * isFromUser as false.
     */
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
