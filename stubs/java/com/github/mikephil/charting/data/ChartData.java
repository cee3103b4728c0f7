// Stand-in for MPAndroidChart, which no registry serves: only the members this app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class ChartData<T extends DataSet<? extends Entry>> {
    private final List<T> mDataSets;

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public Entry getEntryForHighlight(Highlight highlight) {
        List<T> sets = getDataSets();
        if (highlight.getDataSetIndex() >= sets.size()) {
            return null;
        }
        // Picks by x only; MPAndroidChart also matches the highlight's y.
        return sets.get(highlight.getDataSetIndex()).getEntryForXValue(highlight.getX());
    }
}
