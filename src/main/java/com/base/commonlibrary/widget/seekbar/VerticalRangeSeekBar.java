/*
 * Runs RangeSeekBar along the view's height instead of its width. It swaps the axis hooks so the
 * superclass's layout maths uses the height, and measures touches upward from the bottom edge. It
 * then draws the unchanged horizontal drawing through a rotated canvas.
 */
package com.base.commonlibrary.widget.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A RangeSeekBar standing upright, its smallest value at the bottom.
 */
public class VerticalRangeSeekBar extends RangeSeekBar {

    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int axisLength() {
        return getHeight();
    }

    @Override
    protected int crossLength() {
        return getWidth();
    }

    @Override
    protected float axisPosition(MotionEvent event) {
        // Measured from the bottom edge so that larger values sit higher, matching the rotated
        // drawing.
        return getHeight() - event.getY();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int thickness = Utils.dp2px(getContext(), 24);
        // The thickness now limits the width, and the length comes from the height spec.
        setMeasuredDimension(resolveSize(thickness, widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // After translating down by the height and turning a quarter turn counter-clockwise, a
        // point (x, y) drawn by the superclass lands at (y, height - x). Distance along the track
        // therefore becomes height above the bottom edge.
        canvas.translate(0, getHeight());
        canvas.rotate(-90);
        super.onDraw(canvas);
        canvas.restore();
    }
}
