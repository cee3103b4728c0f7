/*
 * Keeps a set of destination charts scrolled and zoomed in step with one source chart by copying
 * the source's touch matrix onto each visible destination in syncCharts, which every gesture
 * callback calls. While a gesture runs, the callbacks ask the source's parent not to intercept
 * touches and hide an optional image view; onChartGestureEnd releases the parent and shows the
 * image again. Reaching the left or right edge is found by comparing the visible x range with the
 * chart's x minimum and maximum, and is reported to an optional OnEdgeListener. The canLoad flag,
 * cleared at gesture start and at an edge and set only at gesture end away from both edges, limits
 * the drag-time edge check in onChartTranslate. Subclasses can override chartGestureStart and
 * chartGestureEnd.
 */
package com.github.mikephil.charting.stockChart;

import android.graphics.Matrix;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

public class CoupleChartGestureListener implements OnChartGestureListener {
    private static final String TAG = "CoupleChartGestureListener";
    /**
     * Charts that receive the source's matrix; when null, syncCharts returns at once and
     * onChartGestureEnd stops before clearing the highlight.
     */
    private Chart[] dstCharts;
    /**
     * Read in every callback, so it must be non-null and attached to a parent view.
     */
    private BarLineChartBase srcChart;
    /**
     * Optional; set only by the first constructor or setEdgeListener.
     */
    private OnEdgeListener edgeListener;
    /**
     * 数据是否可以有加载时间
     */
    private boolean canLoad;
    private boolean isLoadMore;
    /**
     * Optional view hidden during gestures and shown at gesture end; only the third constructor
     * sets it.
     */
    private ImageView langImageView;
    private CoupleClick coupleClick;

    private boolean isHighlight;

    public void setCoupleClick(CoupleClick coupleClick) {
        this.coupleClick = coupleClick;
    }

    public CoupleChartGestureListener(OnEdgeListener edgeListener, BarLineChartBase srcChart, Chart[] dstCharts) {
        this.srcChart = srcChart;
        this.dstCharts = dstCharts;
        this.edgeListener = edgeListener;
    }

    public void setEdgeListener(OnEdgeListener edgeListener) {
        this.edgeListener = edgeListener;
    }

    public CoupleChartGestureListener(BarLineChartBase srcChart, Chart[] dstCharts) {
        this.srcChart = srcChart;
        this.dstCharts = dstCharts;

    }

    public CoupleChartGestureListener(BarLineChartBase srcChart, Chart[] dstCharts, ImageView langImageView) {
        this.srcChart = srcChart;
        this.dstCharts = dstCharts;
        this.langImageView = langImageView;
    }

    /**
     * Static, so shared by all instances; holds the time of the last call to isFastDoubleClick
     * that returned false.
     */
    private static long lastClickTime;

    /**
     * Returns true when called less than 1000 ms after the last false result, and only a false
     * result moves the timestamp. For example, false at 5000, true at 5400 and 5900, then false at
     * 6000, since 1000 is not below the limit.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Stops a scrolling parent from taking over the drag while the chart handles it.
        srcChart.getParent().requestDisallowInterceptTouchEvent(true);
        if (langImageView != null) {
            langImageView.setVisibility(View.GONE);
        }
        canLoad = false;
        syncCharts();
        chartGestureStart(me, lastPerformedGesture);
    }


    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        srcChart.getParent().requestDisallowInterceptTouchEvent(false);
        float lowestVisibleXvalue = srcChart.getLowestVisibleX();
        float highestVisibleXvalue = srcChart.getHighestVisibleX();
        // Exact float comparison, so only a range that lands exactly on the minimum counts. This
        // left-edge report is also skipped if another one passed the 1000 ms check less than a
        // second before; the right edge has no such check.
        if (lowestVisibleXvalue == srcChart.getXChartMin()) { //到最左端
            canLoad = false;
            if (edgeListener != null && !isFastDoubleClick()) {
                Log.e("kline", "kline==最左端");
                edgeListener.edgeLoad(lowestVisibleXvalue, true);
            }
        } else if (highestVisibleXvalue == srcChart.getXChartMax()) { //到最右边
            canLoad = false;
            if (edgeListener != null) {
                edgeListener.edgeLoad(highestVisibleXvalue, false);
            }
        } else {
            // Neither edge is visible, which arms the edge check in onChartTranslate.
            canLoad = true;
        }
        if (langImageView != null) {
            langImageView.setVisibility(View.VISIBLE);
        }
        if (dstCharts == null) return;
        syncCharts();
        // Any gesture but a single tap clears the source highlight; true asks the chart to notify
        // its selection listener too.
        if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP) {
            srcChart.highlightValue(null, true);
        }
        chartGestureEnd(me, lastPerformedGesture);
    }

    /**
     * Callbacks when the chart is long-pressed.
     *
     * @param me
     */
    @Override
    public void onChartLongPressed(MotionEvent me) {
        // Long press, double tap, fling and scale all do the same: claim the touch, hide the image
        // and resync.
        srcChart.getParent().requestDisallowInterceptTouchEvent(true);
        if (langImageView != null) {
            langImageView.setVisibility(View.GONE);
        }
        syncCharts();
    }

    /**
     * Callbacks when the chart is double-tapped.
     *
     * @param me
     */
    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        srcChart.getParent().requestDisallowInterceptTouchEvent(true);

        if (langImageView != null) {
            langImageView.setVisibility(View.GONE);
        }
        syncCharts();
    }

    /**
     * Callbacks when the chart is single-tapped.
     *
     * @param me
     */
    @Override
    public void onChartSingleTapped(MotionEvent me) {
        // The tap is passed on before the touch is claimed and the charts are synced.
        if (coupleClick != null) {
            coupleClick.singleClickListener(me);
        }
        srcChart.getParent().requestDisallowInterceptTouchEvent(true);

        if (langImageView != null) {
            langImageView.setVisibility(View.GONE);
        }
        syncCharts();
    }

    /**
     * Callbacks then a fling gesture is made on the chart.
     *
     * @param me1
     * @param me2
     * @param velocityX
     * @param velocityY
     */
    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        srcChart.getParent().requestDisallowInterceptTouchEvent(true);
        if (langImageView != null) {
            langImageView.setVisibility(View.GONE);
        }
        syncCharts();
    }

    /**
     * Callbacks when the chart is scaled / zoomed via pinch zoom / double-tap / axis-drag
     *
     * @param me
     * @param scaleX scalefactor on the x-axis
     * @param scaleY scalefactor on the y-axis
     */
    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

        srcChart.getParent().requestDisallowInterceptTouchEvent(true);
        if (langImageView != null) {
            langImageView.setVisibility(View.GONE);
        }
        syncCharts();

    }

    /**
     * Callbacks when the chart is moved / translated via drag
     *
     * @param me
     * @param dX
     * @param dY
     */
    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        srcChart.getParent().requestDisallowInterceptTouchEvent(true);
        /**判断移动到最左ture    最右边false*/
        if (canLoad) {
            // Same edge test as at gesture end, without the 1000 ms check; clearing canLoad allows
            // at most one report until onChartGestureEnd sets it again.
            float lowestVisibleXvalue = srcChart.getLowestVisibleX();
            float highestVisibleXvalue = srcChart.getHighestVisibleX();
            if (lowestVisibleXvalue == srcChart.getXChartMin()) { //到最左端
                canLoad = false;
                if (edgeListener != null) {
                    edgeListener.edgeLoad(lowestVisibleXvalue, true);
                }
            } else if (highestVisibleXvalue == srcChart.getXChartMax()) { //到最右边
                canLoad = false;
                if (edgeListener != null) {
                    edgeListener.edgeLoad(highestVisibleXvalue, false);
                }
            }
        }
        if (langImageView != null) {
            langImageView.setVisibility(View.GONE);
        }
        syncCharts();

    }


    /**
     * Empty hook run last in onChartGestureStart; chartGestureEnd runs last in onChartGestureEnd,
     * but only when dstCharts is not null.
     */
    public void chartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }


    public void chartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }


    /**
     * Copies all nine values of the source touch matrix (scale, skew and translation) into each
     * destination's own touch matrix, then refresh applies it to that chart's viewport and redraws
     * it. Charts that are INVISIBLE or GONE are skipped and keep their old matrix until a later
     * sync finds them visible.
     */
    public void syncCharts() {
        if (dstCharts == null) {
            return;
        }

        final Matrix srcMatrix;
        float[] srcVals = new float[9];
        float[] dstVals = new float[9];
        // get src chart touch matrix:
        srcMatrix = srcChart.getViewPortHandler().getMatrixTouch();
        srcMatrix.getValues(srcVals);
        // copy the whole touch matrix to every visible dst chart:
        for (Chart dstChart : dstCharts) {
            if (dstChart.getVisibility() == View.VISIBLE) {
                final Matrix dstMatrix = dstChart.getViewPortHandler().getMatrixTouch();
                dstMatrix.getValues(dstVals);
                dstVals[0] = srcVals[0];
                dstVals[1] = srcVals[1];
                dstVals[2] = srcVals[2];
                dstVals[3] = srcVals[3];
                dstVals[4] = srcVals[4];
                dstVals[5] = srcVals[5];
                dstVals[6] = srcVals[6];
                dstVals[7] = srcVals[7];
                dstVals[8] = srcVals[8];
                dstMatrix.setValues(dstVals);
                dstChart.getViewPortHandler().refresh(dstMatrix, dstChart, true);
            }
        }
    }

    /**
     * xPosition is the lowest visible x at the left edge or the highest at the right; isEnd is
     * true for left and false for right.
     */
    public interface OnEdgeListener {
        void edgeLoad(float xPosition, boolean isEnd);
    }

    public interface CoupleClick {
        void singleClickListener(MotionEvent me);
    }
}
