/*
 * Lays out two CombinedCharts in a vertical LinearLayout and makes itself the value-selected
 * listener of both, so a selection on either chart is mirrored on the other. initCharts sets the
 * height split, gives each chart a CoupleChartGestureListener that names the other chart, and
 * clears both charts, so calling it after setting data empties them.
 */
package com.github.mikephil.charting.stockChart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.stockChart.CoupleChartGestureListener;

/**
 * A main chart over a smaller lower chart that pan, zoom and highlight together.
 */
public class ChartGroupView extends LinearLayout implements OnChartValueSelectedListener {
    public CombinedChart candleChart;
    protected CombinedChart barChart;
    protected CoupleChartGestureListener candleGesture;
    protected CoupleChartGestureListener barGesture;

    public ChartGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        candleChart = new CombinedChart(context);
        barChart = new CombinedChart(context);
        // Weights 3 and 1 start the main chart at three quarters of the height.
        addView(candleChart, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 3));
        addView(barChart, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        candleChart.setOnChartValueSelectedListener(this);
        barChart.setOnChartValueSelectedListener(this);
    }

    /**
     * Empties both charts and resets their zoom; portrait gives the main chart 3/4 of the height,
     * landscape 4/5. A given langImage hides while the charts are touched.
     */
    protected void initCharts(boolean isPortrait, ImageView langImage) {
        ((LayoutParams) candleChart.getLayoutParams()).weight = isPortrait ? 3 : 4;
        // Needed because changing a weight in place does not lay the view out again.
        requestLayout();
        candleGesture = new CoupleChartGestureListener(candleChart, new Chart[]{barChart}, langImage);
        barGesture = new CoupleChartGestureListener(barChart, new Chart[]{candleChart}, langImage);
        candleChart.setOnChartGestureListener(candleGesture);
        barChart.setOnChartGestureListener(barGesture);
        for (CombinedChart chart : new CombinedChart[]{candleChart, barChart}) {
            chart.clear();
            chart.fitScreen();
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Only x is kept, so a pick on either chart highlights the same bar on both; false keeps
        // highlightValue from calling this listener again, which would loop.
        Highlight highlight = new Highlight(e.getX(), 0);
        candleChart.highlightValue(highlight, false);
        barChart.highlightValue(highlight, false);
    }

    @Override
    public void onNothingSelected() {
        // Clears both highlights, again without calling back.
        candleChart.highlightValue(null, false);
        barChart.highlightValue(null, false);
    }
}
