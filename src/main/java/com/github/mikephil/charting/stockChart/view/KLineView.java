/*
 * Drives the upper candle chart and the lower index chart of a ChartGroupView together, so both
 * keep the same x zoom and scroll. initChart must run first; it also clears the remembered bar
 * count. Each setDataToChart call compares the new bar count with the last one. From that it
 * either jumps to the newest bars or zooms so that the earlier view stays in place.
 */
package com.github.mikephil.charting.stockChart.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.stockChart.data.KLineDataManage;

/**
 * K-line chart: candles with moving averages above, volume or an indicator below.
 */
public class KLineView extends ChartGroupView {
    protected KLineDataManage kLineData;
    /**
     * Lower chart: 1 volume, 2 MACD, 3 KDJ, 4 BOLL, 5 RSI.
     */
    private int indexType = 1;
    /**
     * Bar count of the last data set; 0 means nothing has been shown since initChart.
     */
    private int barCount;

    public KLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initChart(boolean isPortrait) {
        initCharts(isPortrait, null);
        barCount = 0;
    }

    /**
     * The first data shows the newest bars at the right. Older bars put in front keep the bar
     * width and the bars in view; the same number of bars keeps the view as it is.
     */
    public void setDataToChart(KLineDataManage data) {
        kLineData = data;
        int count = data.getKLineDatas().size();
        candleChart.setData(data.getCandleData());
        barChart.setData(data.getIndexData(indexType));
        // A fewer-bars case is treated like first data and jumps back to the newest bars.
        if (barCount == 0 || count < barCount) {
            moveViewToX(count);
        } else if (count > barCount) {
            // Example: 100 bars then 150 gives scale 1.5, so each bar keeps its width on screen.
            // Moving to 49.5 puts the left edge half a bar before index 50, where the first bar of
            // the earlier data now sits.
            float scale = (float) count / barCount;
            candleChart.zoom(scale, 1f, 0f, 0f);
            barChart.zoom(scale, 1f, 0f, 0f);
            moveViewToX(count - barCount - 0.5f);
        }
        barCount = count;
    }

    private void moveViewToX(float x) {
        candleChart.moveViewToX(x);
        barChart.moveViewToX(x);
    }

    /**
     * Only the lower chart changes. The choice is kept, so the next setDataToChart call uses it
     * too.
     */
    public void doBarChartSwitch(int indexType) {
        this.indexType = indexType;
        if (kLineData != null) {
            barChart.setData(kLineData.getIndexData(indexType));
            barChart.invalidate();
        }
    }
}
