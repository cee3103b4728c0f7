// Stand-in for MPAndroidChart, which no registry serves: only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.CandleStickChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** A view holding the data, the highlighted value, the viewport and the listeners it is given. */
public abstract class Chart extends View {
    protected ChartData<?> mData;
    protected Highlight mHighlight;
    protected OnChartGestureListener mGestureListener;
    private OnChartValueSelectedListener mSelectionListener;
    private boolean mDrawMarkers = true;
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    /**
     * The renderer is always a candle renderer in this stub, while the real chart picks its
     * renderer by chart type.
     */
    private final CandleStickChartRenderer mRenderer = new CandleStickChartRenderer();

    public Chart(Context context) {
        super(context);
    }

    public void setData(ChartData<?> data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public ChartData<?> getData() {
        return mData;
    }

    public void clear() {
        setData(null);
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public CandleStickChartRenderer getRenderer() {
        return mRenderer;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    public void setDrawMarkers(boolean enabled) {
        mDrawMarkers = enabled;
        invalidate();
    }

    public boolean isDrawMarkersEnabled() {
        return mDrawMarkers;
    }

    /** Highlights the entry nearest to h's x (null clears), telling the selection listener if asked. */
    public void highlightValue(Highlight h, boolean callListener) {
        Entry e = h == null || mData == null ? null : mData.getEntryForHighlight(h);
        mHighlight = e == null ? null : h;
        invalidate();
        if (callListener && mSelectionListener != null) {
            if (mHighlight == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, mHighlight);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the width reaches the viewport handler here, while the real chart passes both width
        // and height to it.
        mViewPortHandler.setChartWidth(w);
    }
}
