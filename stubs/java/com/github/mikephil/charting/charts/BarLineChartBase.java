// Stand-in for MPAndroidChart, which no registry serves: only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture;
import com.github.mikephil.charting.utils.Utils;

/**
 * Draws bar, candle and line sets plainly against an x range that the touch matrix scales and
 * moves; drag pans, pinch zooms x, tap and long-press highlight.
 */
public abstract class BarLineChartBase extends Chart {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private ChartGesture mLastGesture = ChartGesture.NONE;
    private MotionEvent mCurrentEvent;
    private boolean mLongPressing;
    private float mPendingX = Float.NaN;
    private float mYMin, mYMax, mTop, mBottom;

    public BarLineChartBase(Context context) {
        super(context);
        GestureDetector.SimpleOnGestureListener gestures = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                mLastGesture = ChartGesture.SINGLE_TAP;
                Highlight h = highlightAt(e.getX());
                boolean same = h != null && mHighlight != null && h.getX() == mHighlight.getX();
                highlightValue(same ? null : h, true);
                if (mGestureListener != null) {
                    mGestureListener.onChartSingleTapped(e);
                }
                performClick();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                mLastGesture = ChartGesture.LONG_PRESS;
                mLongPressing = true;
                highlightValue(highlightAt(e.getX()), true);
                if (mGestureListener != null) {
                    mGestureListener.onChartLongPressed(e);
                }
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap only reaches the listener here; MPAndroidChart by default also
                // zooms in about the tapped point.
                mLastGesture = ChartGesture.DOUBLE_TAP;
                if (mGestureListener != null) {
                    mGestureListener.onChartDoubleTapped(e);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mLastGesture = ChartGesture.DRAG;
                Matrix m = new Matrix(getViewPortHandler().getMatrixTouch());
                m.postTranslate(-distanceX, 0);
                getViewPortHandler().refresh(m, BarLineChartBase.this, true);
                if (mGestureListener != null) {
                    mGestureListener.onChartTranslate(e2, -distanceX, -distanceY);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // No deceleration follows a fling here, whereas MPAndroidChart by default keeps a
                // dragged chart gliding after release.
                mLastGesture = ChartGesture.FLING;
                if (mGestureListener != null) {
                    mGestureListener.onChartFling(e1, e2, velocityX, velocityY);
                }
                return true;
            }
        };
        mGestureDetector = new GestureDetector(context, gestures);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mLastGesture = ChartGesture.X_ZOOM;
                // Pinching only ever scales x here; MPAndroidChart also scales the y axis unless
                // that is disabled.
                zoom(detector.getScaleFactor(), 1f, detector.getFocusX(), 0f);
                if (mGestureListener != null) {
                    mGestureListener.onChartScale(mCurrentEvent, detector.getScaleFactor(), 1f);
                }
                return true;
            }
        });
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public float getXChartMin() {
        if (!Float.isNaN(mXAxis.getAxisMinimum())) {
            return mXAxis.getAxisMinimum();
        }
        return dataX(true) - 0.5f;
    }

    public float getXChartMax() {
        if (!Float.isNaN(mXAxis.getAxisMaximum())) {
            return mXAxis.getAxisMaximum();
        }
        return dataX(false) + 0.5f;
    }

    public float getLowestVisibleX() {
        return Math.max(getXChartMin(), pxToX(0));
    }

    public float getHighestVisibleX() {
        float minTrans = getWidth() - getWidth() * getViewPortHandler().getScaleX();
        if (getViewPortHandler().getTransX() <= minTrans + 0.5f) {
            return getXChartMax();
        }
        return Math.min(getXChartMax(), pxToX(getWidth()));
    }

    /** Multiplies the x scale about the pixel (x, y); y stays unscaled. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // MPAndroidChart applies scaleY to the y axis, which this stub ignores.
        Matrix m = new Matrix(getViewPortHandler().getMatrixTouch());
        m.postScale(scaleX, 1f, x, y);
        getViewPortHandler().refresh(m, this, true);
    }

    public void fitScreen() {
        getViewPortHandler().refresh(new Matrix(), this, true);
    }

    /** Moves the left edge of the view to xValue, once the chart has a width. */
    public void moveViewToX(float xValue) {
        mPendingX = xValue;
        if (getWidth() > 0) {
            applyPendingX();
        }
    }

    private void applyPendingX() {
        float scale = getViewPortHandler().getScaleX();
        Matrix m = new Matrix(getViewPortHandler().getMatrixTouch());
        m.setValues(new float[]{scale, 0, -(mPendingX - getXChartMin()) * pxPerUnit(), 0, 1, 0, 0, 0, 1});
        mPendingX = Float.NaN;
        getViewPortHandler().refresh(m, this, true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!Float.isNaN(mPendingX) && w > 0) {
            applyPendingX();
        }
    }

    private float dataX(boolean min) {
        float value = min ? Float.MAX_VALUE : -Float.MAX_VALUE;
        if (mData != null) {
            for (DataSet<? extends Entry> set : mData.getDataSets()) {
                if (set.getEntryCount() > 0) {
                    float x = set.getEntryForIndex(min ? 0 : set.getEntryCount() - 1).getX();
                    value = min ? Math.min(value, x) : Math.max(value, x);
                }
            }
        }
        return value == Float.MAX_VALUE || value == -Float.MAX_VALUE ? 0 : value;
    }

    private float pxPerUnit() {
        return getWidth() * getViewPortHandler().getScaleX() / (getXChartMax() - getXChartMin());
    }

    private float xToPx(float x) {
        return (x - getXChartMin()) * pxPerUnit() + getViewPortHandler().getTransX();
    }

    private float pxToX(float px) {
        return getXChartMin() + (px - getViewPortHandler().getTransX()) / pxPerUnit();
    }

    private float yToPx(float y) {
        return mTop + (mYMax - y) / (mYMax - mYMin) * (mBottom - mTop);
    }

    private Highlight highlightAt(float px) {
        // Rounds to the nearest whole x and always names data set 0, whereas MPAndroidChart's
        // highlighter picks the closest actual entry across all data sets.
        return mData == null ? null : new Highlight(Math.round(pxToX(px)), 0);
    }

    private static float highOf(Entry e) {
        return e instanceof CandleEntry ? ((CandleEntry) e).getHigh() : e.getY();
    }

    private static float lowOf(Entry e) {
        return e instanceof CandleEntry ? ((CandleEntry) e).getLow() : e.getY();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) {
            return false;
        }
        mCurrentEvent = event;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mLastGesture = ChartGesture.NONE;
            if (mGestureListener != null) {
                mGestureListener.onChartGestureStart(event, mLastGesture);
            }
        }
        mScaleDetector.onTouchEvent(event);
        if (mLongPressing && action == MotionEvent.ACTION_MOVE) {
            highlightValue(highlightAt(event.getX()), true);
        } else if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mLongPressing = false;
            if (mGestureListener != null) {
                mGestureListener.onChartGestureEnd(event, mLastGesture);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || getWidth() == 0) {
            return;
        }
        float textSize = Utils.convertDpToPixel(9);
        mTop = textSize + Utils.convertDpToPixel(4);
        mBottom = getHeight() - Utils.convertDpToPixel(2);
        // The y range is refitted to the entries in view on every draw; MPAndroidChart keeps the
        // full data range unless auto-scaling of min and max is turned on.
        float low = getLowestVisibleX() - 1, high = getHighestVisibleX() + 1;
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            if (set instanceof BarDataSet) {
                mYMin = Math.min(mYMin, 0);
                mYMax = Math.max(mYMax, 0);
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() >= low && e.getX() <= high) {
                    mYMin = Math.min(mYMin, lowOf(e));
                    mYMax = Math.max(mYMax, highOf(e));
                }
            }
        }
        if (!Float.isNaN(mAxisLeft.getAxisMinimum())) {
            mYMin = mAxisLeft.getAxisMinimum();
        }
        if (!Float.isNaN(mAxisLeft.getAxisMaximum())) {
            mYMax = mAxisLeft.getAxisMaximum();
        }
        if (mYMin > mYMax) {
            return;
        }
        if (mYMax == mYMin) {
            mYMax += 1;
            mYMin -= 1;
        }
        // No axis lines, grid lines or axis labels are drawn here, unlike MPAndroidChart, which
        // draws them by default.
        float unit = pxPerUnit();
        float legendX = Utils.convertDpToPixel(4);
        mPaint.setTextSize(textSize);
        mPaint.setStrokeWidth(Utils.convertDpToPixel(1));
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            Path path = new Path();
            boolean started = false;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() < low || e.getX() > high) {
                    continue;
                }
                float px = xToPx(e.getX());
                mPaint.setColor(set.getColor(i));
                if (set instanceof CandleDataSet) {
                    CandleEntry c = (CandleEntry) e;
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawLine(px, yToPx(c.getHigh()), px, yToPx(c.getLow()), mPaint);
                    float top = yToPx(Math.max(c.getOpen(), c.getClose()));
                    float bottom = Math.max(top + 1, yToPx(Math.min(c.getOpen(), c.getClose())));
                    // Candle bodies span 0.7 x units here, whereas MPAndroidChart's default bar
                    // space of 0.1 on each side gives 0.8.
                    canvas.drawRect(px - unit * 0.35f, top, px + unit * 0.35f, bottom, mPaint);
                } else if (set instanceof BarDataSet) {
                    mPaint.setStyle(Paint.Style.FILL);
                    float y = yToPx(e.getY()), zero = yToPx(0);
                    // Bars span 0.7 x units here, whereas MPAndroidChart's default bar width is
                    // 0.85.
                    canvas.drawRect(px - unit * 0.35f, Math.min(y, zero), px + unit * 0.35f, Math.max(Math.max(y, zero), Math.min(y, zero) + 1), mPaint);
                } else if (started) {
                    path.lineTo(px, yToPx(e.getY()));
                } else {
                    path.moveTo(px, yToPx(e.getY()));
                    started = true;
                }
                Drawable icon = e.getIcon();
                if (icon != null && set.isDrawIconsEnabled()) {
                    int size = icon.getIntrinsicWidth();
                    int bottom = (int) (yToPx(highOf(e)) - Utils.convertDpToPixel(2));
                    icon.setBounds((int) px - size / 2, bottom - size, (int) px + size / 2, bottom);
                    icon.draw(canvas);
                }
            }
            // Lines are drawn without the point circles and value labels that MPAndroidChart shows
            // by default.
            if (started) {
                mPaint.setColor(set.getColor());
                mPaint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(path, mPaint);
            }
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                mPaint.setColor(set.getColor());
                mPaint.setStyle(Paint.Style.FILL);
                // Legend entries run across the top, over the plot, whereas MPAndroidChart places
                // its legend at the bottom left by default.
                canvas.drawText(set.getLabel(), legendX, textSize, mPaint);
                legendX += mPaint.measureText(set.getLabel()) + Utils.convertDpToPixel(8);
            }
        }
        Entry e = mHighlight == null ? null : mData.getEntryForHighlight(mHighlight);
        if (e != null) {
            float value = e instanceof CandleEntry ? ((CandleEntry) e).getClose() : e.getY();
            getRenderer().drawHighlighted(canvas, getWidth(), getHeight(), xToPx(e.getX()), yToPx(value), value,
                    (int) e.getX(), isDrawMarkersEnabled());
        }
    }
}
