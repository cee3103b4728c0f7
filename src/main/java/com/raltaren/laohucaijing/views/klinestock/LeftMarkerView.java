/*
 * Renders a chart marker for one candlestick with its time, OHLC prices, absolute and percent
 * change, and volume. The bar shown comes only from setData, not from the Entry passed to
 * refreshContent, so callers set the model before the marker is drawn and a missing model throws
 * NullPointerException. The marker is drawn centred horizontally with its bottom edge on the
 * highlight point.
 */
package com.raltaren.laohucaijing.views.klinestock;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.stockChart.model.KLineDataModel;
import com.github.mikephil.charting.utils.DataTimeUtil;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.NumberUtils;
import com.raltaren.laohucaijing.R;

public class LeftMarkerView extends MarkerView {
    TextView timeView;
    TextView openView;
    TextView closeView;
    TextView maxView;
    TextView minView;
    TextView riseFallSizeView;
    TextView riseFallRateView;
    TextView volumeView;
    /**
     * Number of decimals given to keepPrecisionR for every price, change and percent field.
     */
    private int precision;
    private KLineDataModel kLineDataModel;
    private String timeShowType;

    public LeftMarkerView(Context context, int layoutResource, int precision) {
        super(context, layoutResource);
        this.precision = precision;
        timeView = (TextView) findViewById(R.id.marker_time);
        openView = (TextView) findViewById(R.id.marker_open);
        closeView = (TextView) findViewById(R.id.marker_close);
        maxView = (TextView) findViewById(R.id.marker_max);
        minView = (TextView) findViewById(R.id.marker_min);
        riseFallSizeView = (TextView) findViewById(R.id.marker_RisefallSize);
        riseFallRateView = (TextView) findViewById(R.id.marker_RisefallAmplitude);
        volumeView = (TextView) findViewById(R.id.marker_Volume);
        openView = (TextView) findViewById(R.id.marker_open);
    }

    /**
     * Volumes under 10000 are truncated to an int and suffixed "手"; larger ones are scaled by
     * 10000 to two decimals with "万手", so 50000 becomes "5.00万手".
     */
    private void setMarkerVolume() {
        if (kLineDataModel.getVolumn() < 10000) {
            volumeView.setText((int) kLineDataModel.getVolumn() + "手");
        } else {
            volumeView.setText(
                    String.format("%1.2f", kLineDataModel.getVolumn() / 10000) + "万手");
        }
    }

    @Override
    public MPPointF getOffset() {
        // Negative half width and full height put the marker above the point and centred on it; a
        // 120x60 view gets (-60, -60).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    @Override
    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    public void refreshContent(Entry e, Highlight highlight) {
        timeView.setText(DataTimeUtil.commonTimeToTime(kLineDataModel.getDateMills(), timeShowType));
        openView.setText(NumberUtils.keepPrecisionR(kLineDataModel.getOpen(), precision));
        closeView.setText(NumberUtils.keepPrecisionR(kLineDataModel.getClose(), precision));
        minView.setText(NumberUtils.keepPrecisionR(kLineDataModel.getMin(), precision));
        maxView.setText(NumberUtils.keepPrecisionR(kLineDataModel.getMax(), precision));

        // Up bars use the up color, down bars the down color, and a close equal to the open falls
        // through to the neutral color.
        if (kLineDataModel.getClose() - kLineDataModel.getOpen() > 0) {//涨
            riseFallSizeView.setTextColor(getResources().getColor(R.color.up_color));
            riseFallRateView.setTextColor(getResources().getColor(R.color.up_color));
        } else if (kLineDataModel.getClose() - kLineDataModel.getOpen() < 0) {//跌
            riseFallSizeView.setTextColor(getResources().getColor(R.color.down_color));
            riseFallRateView.setTextColor(getResources().getColor(R.color.down_color));

        } else {
            riseFallSizeView.setTextColor(getResources().getColor(R.color.color_0c0c0c));
            riseFallRateView.setTextColor(getResources().getColor(R.color.color_0c0c0c));

        }
        riseFallSizeView.setText(NumberUtils.keepPrecisionR(kLineDataModel.getClose()
                - kLineDataModel.getOpen(), precision));
        // Percent change is taken against the open: open 20, close 19 gives -1 / 20 * 100 = -5,
        // then "%" is appended.
        riseFallRateView.setText(NumberUtils.keepPrecisionR((kLineDataModel.getClose() - kLineDataModel.getOpen()) /
                kLineDataModel.getOpen() * 100, precision) + "%");
        setMarkerVolume();

    }
    /**
     * Sets the candlestick and time format read by the next refreshContent; the model is held by
     * reference.
     */
    public void setData(KLineDataModel kLineDataModel, String timeShowType){
        this.kLineDataModel = kLineDataModel;
        this.timeShowType = timeShowType;
    }
}
