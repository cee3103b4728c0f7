// Stand-in for MPAndroidChart, which no registry serves: only the members this app calls.
package com.github.mikephil.charting.data;

import java.util.Collections;
import java.util.List;

/** Entries sorted by x, with a label, colours (one per entry, repeating) and an icon switch. */
public abstract class DataSet<T extends Entry> {
    private final List<T> mValues;
    private final String mLabel;
    private List<Integer> mColors = Collections.singletonList(0xFF888888);
    private boolean mDrawIcons;

    public DataSet(List<T> values, String label) {
        mValues = values;
        mLabel = label;
    }

    public int getEntryCount() {
        return mValues.size();
    }

    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    public String getLabel() {
        return mLabel;
    }

    public void setColor(int color) {
        mColors = Collections.singletonList(color);
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public int getColor() {
        return mColors.get(0);
    }

    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    public void setDrawIcons(boolean enabled) {
        mDrawIcons = enabled;
    }

    public boolean isDrawIconsEnabled() {
        return mDrawIcons;
    }

    /** The entry whose x is nearest to xValue, or null for an empty set. */
    public T getEntryForXValue(float xValue) {
        if (mValues.isEmpty()) {
            return null;
        }
        int low = 0, high = mValues.size() - 1;
        while (low < high) {
            int mid = (low + high) / 2;
            if (mValues.get(mid).getX() < xValue) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        if (low > 0 && xValue - mValues.get(low - 1).getX() < mValues.get(low).getX() - xValue) {
            low--;
        }
        return mValues.get(low);
    }
}
