/*
 * Extends the chart module's K-line view in three ways. It stores listeners and an x zoom in
 * fields, and initChart applies them again after each re-init. onValueSelected turns a chart
 * selection into a bar index. It reports that bar once per change and reports a marker's date when
 * the bar carries a shown marker. onNothingSelected ends the selection, so the next tap reports
 * again. New data also clears the selection.
 */
package com.raltaren.laohucaijing.views.klinestock;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnItemTextValueListener;
import com.github.mikephil.charting.listener.SelectDateListener;
import com.github.mikephil.charting.renderer.CandleStickChartRenderer;
import com.github.mikephil.charting.stockChart.CoupleChartGestureListener;
import com.github.mikephil.charting.stockChart.data.KLineDataManage;
import com.github.mikephil.charting.stockChart.view.KLineView;
import com.raltaren.laohucaijing.ui.membervip.bean.KlineMarkersBean;

/**
 * Single-stock K-line: the chart module's K-line view that also reports the selected bar, the
 * event date of a marked bar and the drag to either end, and keeps its zoom across re-inits.
 */
public class KLineView1 extends KLineView {
    private OnItemTextValueListener textValueListener;
    private SelectDateListener selectDateListener;
    private CoupleChartGestureListener.OnEdgeListener edgeListener;
    /**
     * 1 shows the whole data. It is remembered so that initChart can apply it again.
     */
    private float xZoom = 1f;
    /**
     * Index of the selected bar, -1 when none is.
     */
    private int selectedIndex = -1;

    public KLineView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initChart(boolean isPortrait) {
        // After the superclass builds the charts, the stored edge listener and x zoom are applied
        // again, so a re-init keeps them. zoom scales x by xZoom and y by 1 about the point (0,
        // 0).
        super.initChart(isPortrait);
        candleGesture.setEdgeListener(edgeListener);
        barGesture.setEdgeListener(edgeListener);
        candleChart.zoom(xZoom, 1f, 0f, 0f);
        barChart.zoom(xZoom, 1f, 0f, 0f);
    }

    @Override
    public void setDataToChart(KLineDataManage data) {
        super.setDataToChart(data);
        // New data clears the selection, so a tap on the same index of the new data is reported
        // again.
        selectedIndex = -1;
    }

    /**
     * Scales the x axis to zoom times the whole data.
     */
    public void setXZoom(float zoom) {
        xZoom = zoom;
        // fitScreen first resets any zoom, so the zoom below is absolute. Setting 2 twice stays at
        // 2 instead of becoming 4.
        candleChart.fitScreen();
        barChart.fitScreen();
        candleChart.zoom(zoom, 1f, 0f, 0f);
        barChart.zoom(zoom, 1f, 0f, 0f);
        // Scrolls to the largest x value, so the newest bars show after a zoom.
        candleChart.moveViewToX(candleChart.getXChartMax());
        barChart.moveViewToX(barChart.getXChartMax());
    }

    /**
     * Whether the highlighted value is labelled on the candle chart.
     */
    public void setMarkerView(boolean show) {
        candleChart.setDrawMarkers(show);
    }

    /**
     * GONE takes the bar chart out of the layout, not just out of sight.
     */
    public void hidebottom(boolean hide) {
        barChart.setVisibility(hide ? GONE : VISIBLE);
    }

    public void selectDate(SelectDateListener listener) {
        selectDateListener = listener;
    }

    public void setListener(OnItemTextValueListener listener, Activity activity) {
        textValueListener = listener;
    }

    public void setPositionListener(CandleStickChartRenderer.OnValueChartListener listener, Activity activity) {
        candleChart.getRenderer().setOnValueChartListener(listener);
    }

    public void setEdgeListener(CoupleChartGestureListener.OnEdgeListener listener) {
        edgeListener = listener;
        // Before initChart the gestures may not exist yet. The stored listener is applied then
        // instead.
        if (candleGesture != null) {
            candleGesture.setEdgeListener(listener);
            barGesture.setEdgeListener(listener);
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        super.onValueSelected(e, h);
        // Each entry's x value is its bar index in kLineData.
        int index = (int) e.getX();
        // Indexes outside the data are ignored, and so is the bar already selected. Dragging
        // within one bar therefore does not repeat the callbacks.
        if (kLineData == null || index < 0 || index >= kLineData.getKLineDatas().size() || index == selectedIndex) {
            return;
        }
        selectedIndex = index;
        if (textValueListener != null) {
            textValueListener.onChangeTextValue(kLineData.getKLineDatas().get(index));
        }
        KlineMarkersBean marker = kLineData.getMarker(index);
        // The date is reported only for a marker that is shown, and only if a date listener was
        // set.
        if (marker != null && marker.isShow() && selectDateListener != null) {
            selectDateListener.selectDate(marker.getDateStr(), marker.isRise());
        }
    }

    /**
     * restore is told once when a selection ends, not on every cleared gesture.
     */
    @Override
    public void onNothingSelected() {
        super.onNothingSelected();
        if (selectedIndex >= 0 && textValueListener != null) {
            textValueListener.restore();
        }
        selectedIndex = -1;
    }
}
