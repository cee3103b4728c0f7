// Stand-in for MPAndroidChart, which no registry serves: only the members this app calls.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** Bar, candle and line data of one chart; their sets are drawn in that order. */
public class CombinedData extends ChartData<DataSet<? extends Entry>> {
    private BarData mBarData;
    private CandleData mCandleData;
    private LineData mLineData;

    public CombinedData() {
        super(null);
    }

    public void setData(BarData data) {
        mBarData = data;
    }

    public void setData(CandleData data) {
        mCandleData = data;
    }

    public void setData(LineData data) {
        mLineData = data;
    }

    @Override
    public List<DataSet<? extends Entry>> getDataSets() {
        List<DataSet<? extends Entry>> sets = new ArrayList<>();
        // The order is bar, candle, then line here, while the real combined data lists line data
        // before bar and candle.
        for (ChartData<?> data : new ChartData<?>[]{mBarData, mCandleData, mLineData}) {
            if (data != null) {
                sets.addAll(data.getDataSets());
            }
        }
        return sets;
    }
}
