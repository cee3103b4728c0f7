/*
 * Binds a TimeDataManage to the upper price chart and the lower volume chart of a ChartGroupView.
 * initChart must run before setDataToChart so that both charts exist.
 */
package com.github.mikephil.charting.stockChart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.stockChart.data.TimeDataManage;

/**
 * Time-share chart: price and average price above, volume below, over the whole trading day.
 */
public class OneDayView extends ChartGroupView {

    public OneDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initChart(boolean isPortrait) {
        initCharts(isPortrait, null);
    }

    public void initChart(boolean isPortrait, ImageView langImage) {
        initCharts(isPortrait, langImage);
    }

    public void setDataToChart(TimeDataManage data) {
        // Both charts get the same x range so their points line up. The half-unit pad keeps the
        // first and last points off the edges; for example, an x count of 10 gives -0.5 to 9.5.
        for (CombinedChart chart : new CombinedChart[]{candleChart, barChart}) {
            chart.getXAxis().setAxisMinimum(-0.5f);
            chart.getXAxis().setAxisMaximum(data.getXCount() - 0.5f);
        }
        // The price axis is fixed to the data's own min and max instead of being fitted to the
        // drawn entries.
        candleChart.getAxisLeft().setAxisMinimum((float) data.getMin());
        candleChart.getAxisLeft().setAxisMaximum((float) data.getMax());
        candleChart.setData(data.getLineData());
        barChart.setData(data.getVolumeData());
    }
}
