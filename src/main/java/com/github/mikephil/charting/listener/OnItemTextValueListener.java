/*
 * The pair of callbacks; onChangeTextValue gets the whole bar model, so the listener chooses which
 * fields to show.
 */
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.stockChart.model.KLineDataModel;

/**
 * Follows the highlighted K-line bar: its values while one is selected, restore when none is.
 */
public interface OnItemTextValueListener {

    void onChangeTextValue(KLineDataModel kLineDataModel);

    void restore();
}
