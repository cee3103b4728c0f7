/*
 * Fills a detail marker with the open, close, high, low, change, percent change and volume of one
 * candle. setData must supply a model and a time format before refreshContent runs, because
 * refreshContent reads only that model and ignores the entry and highlight it is given. Prices are
 * formatted to the precision passed to the constructor. Both change figures are coloured by the
 * sign of close minus open, and volume is scaled into one of two units.
 */
package com.github.mikephil.charting.stockChart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.stockChart.model.KLineDataModel;
import com.github.mikephil.charting.utils.DataTimeUtil;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.NumberUtils;

//自定义MarkerView
public class KRightMarkerView extends MarkerView {
    TextView timeView,openView, minView, closeView, maxView,riseFallSizeView,riseFallAmplitudeView,volumeView;

    /**
     * This format key is passed to DataTimeUtil.commonTimeToTime together with the candle's
     * millisecond time to build the time label.
     */
    private String timeShowType;

    private KLineDataModel kLineDataModel;
    private int precision;

    public KRightMarkerView(Context context, int layoutResource,int precision) {
        super(context, layoutResource);
        this.precision = precision;
         timeView = (TextView) findViewById(R.id.marker_time);
         openView = (TextView) findViewById(R.id.marker_open);
        closeView = (TextView) findViewById(R.id.marker_close);
        maxView = (TextView) findViewById(R.id.marker_max);
         minView = (TextView) findViewById(R.id.marker_min);
        riseFallSizeView=findViewById(R.id.marker_RisefallSize);
        riseFallAmplitudeView=findViewById(R.id.marker_RisefallAmplitude);
        volumeView=findViewById(R.id.marker_Volume);
        openView = (TextView) findViewById(R.id.marker_open);
    }

    public void setData(KLineDataModel kLineDataModel,String timeShowType) {
        this.kLineDataModel = kLineDataModel;
        this.timeShowType=timeShowType;
    }

    @Override
    public MPPointF getOffset() {
        // The marker is centred horizontally and sits fully above the point. A 120x60 view gets
        // the offset (-60, -60).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
                timeView.setText(DataTimeUtil.commonTimeToTime(kLineDataModel.getDateMills(),timeShowType));
                openView.setText(NumberUtils.keepPrecisionR(kLineDataModel.getOpen(),precision));
                closeView.setText(NumberUtils.keepPrecisionR(kLineDataModel.getClose(),precision));
                minView.setText(NumberUtils.keepPrecisionR(kLineDataModel.getMin(),precision));
                maxView.setText(NumberUtils.keepPrecisionR(kLineDataModel.getMax(),precision));

                // Colour is chosen in three ways by the sign of the change. With open 10 and close
                // 10.5 the difference is positive, so the up colour is used; equal prices use the
                // neutral colour.
                if (kLineDataModel.getClose()-kLineDataModel.getOpen()>0){
                    riseFallSizeView.setTextColor(getResources().getColor(R.color.up_color));
                    riseFallAmplitudeView.setTextColor(getResources().getColor(R.color.up_color));
                }else if (kLineDataModel.getClose()-kLineDataModel.getOpen()<0){
                    riseFallSizeView.setTextColor(getResources().getColor(R.color.down_color));
                    riseFallAmplitudeView.setTextColor(getResources().getColor(R.color.down_color));
                }else{
                    riseFallSizeView.setTextColor(getResources().getColor(R.color.color_0c0c0c));
                    riseFallAmplitudeView.setTextColor(getResources().getColor(R.color.color_0c0c0c));
                }
                // The change is close minus open. For an open of 10 and a close of 10.5 it shows
                // 0.5 at the configured precision.
                riseFallSizeView.setText(NumberUtils.keepPrecisionR(kLineDataModel.getClose()-kLineDataModel.getOpen(),precision));
                // The percentage is (close - open) / open * 100, so (10.5 - 10) / 10 * 100 = 5,
                // shown as "5" at the precision with "%" added. With an open of 0, the double
                // division gives an infinite or NaN value, which goes to the formatter unchanged.
                riseFallAmplitudeView.setText(NumberUtils.keepPrecisionR((kLineDataModel.getClose()-kLineDataModel.getOpen())/kLineDataModel.getOpen()*100,precision)+"%");
                 setMarkerVolume();

       }

    /**
     * Volumes below 10000 are cut to a whole number, so 9876.6 shows as 9876 with the smaller unit
     * suffix. Volumes of 10000 or more are divided by 10000 and shown with two decimals, so 25000
     * shows as 2.50 with the larger unit suffix. String.format uses the default locale, so the
     * decimal separator follows the device.
     */
    private void setMarkerVolume(){
        if (kLineDataModel.getVolumn()<10000){
            int volume = Double.valueOf(kLineDataModel.getVolumn()).intValue();
            volumeView.setText(volume+"手");
        }else {
            String format = String.format("%1.2f", kLineDataModel.getVolumn() / 10000);
            volumeView.setText(format+"万手");
        }

    }


}
