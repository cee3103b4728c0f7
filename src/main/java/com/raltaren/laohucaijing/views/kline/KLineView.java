/*
 * Holds the settings the older K-line page passes in: cross-hair mode, the time pattern of the
 * data and the pattern to show, and a listener for loading more data. Each setter only stores its
 * value.
 */
package com.raltaren.laohucaijing.views.kline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * K-line view of the older K-line page, which gives it its cross-hair mode, time formats and a
 * hook for asking for more data.
 */
public class KLineView extends View {
    /**
     * Stored as given. The shown code gives no meaning to particular values.
     */
    private int crossHairMoveMode;
    private String timeType;
    private String showTimeType;
    private OnRequestDataListListener onRequestDataListListener;

    public KLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCrossHairMoveMode(int crossHairMoveMode) {
        this.crossHairMoveMode = crossHairMoveMode;
    }

    /**
     * Pattern of the time strings in the data, e.g. "yyyyMMdd".
     */
    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    /**
     * Pattern the times are shown in, e.g. "yyyy-MM-dd".
     */
    public void setShowTimeType(String showTimeType) {
        this.showTimeType = showTimeType;
    }

    /**
     * Pass null to drop the listener.
     */
    public void setOnRequestDataListListener(OnRequestDataListListener listener) {
        this.onRequestDataListListener = listener;
    }

    /**
     * Called back when the chart wants more K-line data.
     */
    public interface OnRequestDataListListener {
        void requestData();
    }
}
