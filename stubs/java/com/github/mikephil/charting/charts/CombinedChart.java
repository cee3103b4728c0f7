// Stand-in for MPAndroidChart, which no registry serves: only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;

public class CombinedChart extends BarLineChartBase {
    public CombinedChart(Context context) {
        super(context);
    }
}
