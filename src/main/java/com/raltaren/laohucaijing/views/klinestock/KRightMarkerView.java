/*
 * Shows one candlestick's details in a chart marker: time, open, close, low, high, change, change
 * percent and volume. setData must be called before the chart draws the marker, because
 * refreshContent reads only the stored model and ignores the Entry and Highlight it is given, so a
 * null model throws NullPointerException. getOffset places the marker centred above the touched
 * point.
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

public class KRightMarkerView extends MarkerView {
    /**
     * Decimal count passed to each keepPrecisionR call for prices, change and change percent.
     */
    private int precision;

    TextView timeView;
    TextView openView;
    TextView closeView;
    TextView maxView;
    TextView minView;
    TextView riseFallSizeView;
    TextView riseFallRateView;
    TextView volumeView;
    private KLineDataModel kLineDataModel;
    private String timeShowType;

    public KRightMarkerView(Context context, int layoutResource, int precision) {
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
     * Below 10000 the volume is cast to int, which truncates (9999.7 shows "9999手"); from 10000 up
     * it is divided by 10000 with two decimals, so 123456 shows "12.35万手".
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
        // Half the width left and the full height up: a 200x80 marker gets offset (-100, -80), so
        // its bottom centre sits on the highlighted point.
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
        // Color follows the sign of close minus open; an equal open and close gets the neutral
        // color so a flat bar is neither up nor down.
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
        // Change percent is relative to the open price: open 10, close 10.5 gives 0.5 / 10 * 100 =
        // 5, shown as "5" plus "%" at the given precision.
        riseFallRateView.setText(NumberUtils.keepPrecisionR((kLineDataModel.getClose() - kLineDataModel.getOpen()) /
                kLineDataModel.getOpen() * 100 ,precision) + "%");

        // Volume is formatted last, after the price rows.
        setMarkerVolume();

    }
    /**
     * Stores the bar and the time format that the next refreshContent call renders; it must run
     * before each redraw that should show a new bar.
     */
    public void setData(KLineDataModel kLineDataModel, String timeShowType){
        this.kLineDataModel = kLineDataModel;
        this.timeShowType = timeShowType;
    }
}
