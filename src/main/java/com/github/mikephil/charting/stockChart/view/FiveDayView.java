/*
 * Reuses all of OneDayView's setup and binding; the five-day width comes only from the data's x
 * count.
 */
package com.github.mikephil.charting.stockChart.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Time-share chart of five days; TimeDataManage.parseTimeDataFiveDay lays the days side by side.
 */
public class FiveDayView extends OneDayView {

    public FiveDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
