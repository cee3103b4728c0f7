/*
 * Horizontal slider with one draggable thumb, whose value is clamped to [minValue, maxValue].
 * Positions and values convert linearly between start() and start() + span() along the axis, where
 * the ends are inset by the thumb radius. Touch down and move set the thumb to the value under the
 * finger. Lifting the finger snaps to the nearest step mark when there are at least two. The axis
 * hooks axisLength, crossLength and axisPosition let a subclass turn the bar on its side. A second
 * value, rightValue, is only clamped, stored and reported.
 */
package com.base.commonlibrary.widget.seekbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A slider over a range of values with one thumb (the left seek bar; setProgress(l, r) keeps both
 * values). With step drawables it shows one mark a step, spread evenly over the range, and the
 * thumb settles on the nearest step when let go.
 */
public class RangeSeekBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SeekBar leftSeekBar = new SeekBar();
    /**
     * One drawable per step mark, drawn evenly spaced from one end of the track to the other. The
     * count also sets the snapping grid.
     */
    private final List<Drawable> steps = new ArrayList<>();
    private float minValue = 0;
    private float maxValue = 100;
    /**
     * Clamped on every setProgress call and passed to the listener alongside the thumb's value,
     * but it is never drawn or touched.
     */
    private float rightValue;
    private OnRangeChangedListener listener;
    /**
     * True only from a touch down in this view until the matching up or cancel. A stray move or up
     * without it changes nothing.
     */
    private boolean dragging;

    /**
     * One thumb of the bar and the value it stands at.
     */
    public class SeekBar {
        private float progress;

        public float getProgress() {
            return progress;
        }
    }

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#E5E5E5"));
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(Utils.dp2px(context, 2));
        progressPaint.set(trackPaint);
        progressPaint.setColor(Color.parseColor("#378EE1"));
        thumbPaint.setColor(Color.WHITE);
        thumbStroke.setStyle(Paint.Style.STROKE);
        thumbStroke.setColor(Color.parseColor("#D0D0D0"));
        thumbStroke.setStrokeWidth(Utils.dp2px(context, 1));
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setRange(float min, float max) {
        minValue = min;
        // A max below min is raised to min, which makes the range zero wide. The current values
        // are then clamped again, which also notifies the listener.
        maxValue = Math.max(min, max);
        setProgress(leftSeekBar.progress, rightValue);
    }

    public void setProgress(float value) {
        setProgress(value, rightValue);
    }

    public void setProgress(float leftValue, float rightValue) {
        this.rightValue = clamp(rightValue);
        // The right value is updated first, so the notification sent from change() carries it.
        change(leftValue, false);
    }

    /**
     * One drawable resource a step.
     */
    public void setStepsDrawable(List<Integer> drawableIds) {
        steps.clear();
        for (Integer id : drawableIds) {
            // A missing drawable for an id is kept as a null entry. onDraw skips it, but it still
            // counts toward the step grid.
            steps.add(ContextCompat.getDrawable(getContext(), id));
        }
        invalidate();
    }

    private float clamp(float value) {
        return Math.max(minValue, Math.min(maxValue, value));
    }

    private void change(float value, boolean fromUser) {
        // Every change is clamped, redrawn and reported, even when the value is the same as
        // before.
        leftSeekBar.progress = clamp(value);
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftSeekBar.progress, rightValue, fromUser);
        }
    }

    /**
     * Length of the bar along its axis; the vertical bar turns it.
     */
    protected int axisLength() {
        return getWidth();
    }

    protected int crossLength() {
        return getHeight();
    }

    /**
     * Where along the axis a touch is.
     */
    protected float axisPosition(MotionEvent event) {
        return event.getX();
    }

    private float thumbRadius() {
        // The thumb radius is 10dp, or half the bar's thickness if that is smaller.
        return Math.min(crossLength() / 2f, Utils.dp2px(getContext(), 10));
    }

    private float start() {
        // The track starts one pixel past a thumb radius, so the thumb circle fits inside the view
        // at either end.
        return thumbRadius() + 1;
    }

    private float span() {
        // The usable length is the axis minus both insets, never below 1. This keeps valueAt from
        // dividing by zero on a tiny or unmeasured view.
        return Math.max(1, axisLength() - 2 * start());
    }

    private float positionOf(float value) {
        float range = maxValue - minValue;
        // Example: at density 2 the radius is 20px, so start = 21. On a 300px wide bar the span is
        // 300 - 42 = 258, so the value 50 in 0..100 is drawn at 21 + 129 = 150. A zero-wide range
        // puts the thumb at start().
        return start() + (range == 0 ? 0 : (value - minValue) / range * span());
    }

    private float valueAt(float position) {
        // This is the inverse of positionOf. Touches before the start or past the end give values
        // outside the range, and change() clamps them.
        return minValue + (position - start()) / span() * (maxValue - minValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The length comes from the layout spec. The thickness defaults to 24dp and is limited by
        // the spec.
        int thickness = Utils.dp2px(getContext(), 24);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(thickness, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = crossLength() / 2f;
        float end = start() + span();
        float thumb = positionOf(leftSeekBar.progress);
        canvas.drawLine(start(), center, end, center, trackPaint);
        // The highlighted part runs from the track start to the thumb, so it shows the value's
        // share of the range.
        canvas.drawLine(start(), center, thumb, center, progressPaint);
        int count = steps.size();
        for (int i = 0; i < count; i++) {
            Drawable step = steps.get(i);
            if (step == null) {
                continue;
            }
            // Marks are spaced evenly from start to end. A single mark sits at the start.
            float x = count == 1 ? start() : start() + span() * i / (count - 1);
            // A drawable with no intrinsic size, such as a plain colour, is drawn as a 12 by 12
            // pixel box.
            int w = step.getIntrinsicWidth() > 0 ? step.getIntrinsicWidth() / 2 : 6;
            int h = step.getIntrinsicHeight() > 0 ? step.getIntrinsicHeight() / 2 : 6;
            step.setBounds((int) x - w, (int) center - h, (int) x + w, (int) center + h);
            step.draw(canvas);
        }
        // The radius is shrunk by the stroke width so the outline stays within thumbRadius. The
        // circle is filled first and then outlined.
        float radius = thumbRadius() - thumbStroke.getStrokeWidth();
        canvas.drawCircle(thumb, center, radius, thumbPaint);
        canvas.drawCircle(thumb, center, radius, thumbStroke);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                // Stops a scrolling parent from taking over the gesture once the thumb is being
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, true);
                }
                // A touch down anywhere on the bar jumps the thumb to that value straight away.
                change(valueAt(axisPosition(event)), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    change(valueAt(axisPosition(event)), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (steps.size() > 1) {
                        // The snapping grid has one step per gap between marks. Example: 5 marks
                        // over 0..100 give steps of 25, so 60 becomes round(2.4) × 25 = 50. With
                        // one mark or none, no snapping is done.
                        float stepValue = (maxValue - minValue) / (steps.size() - 1);
                        change(minValue + Math.round((leftSeekBar.progress - minValue) / stepValue) * stepValue, true);
                    }
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, true);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
