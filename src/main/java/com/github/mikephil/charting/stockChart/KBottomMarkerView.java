/*
 * Marker drawn at a highlighted k-line point that shows indicator images from the KlineMarkersBean
 * passed to setData. refreshContent ignores the entry and highlight and works only from that bean
 * and the shared StaticUtil.isShowDot. It shows one of two animated GIF views when isShowDot
 * equals the bean's date, choosing by isRise. When any of four category counts is positive, it
 * also picks the volume-line and arrow images by rise. A null bean hides both GIFs and leaves the
 * images as they were.
 */
package com.github.mikephil.charting.stockChart;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.SelectDateListener;
import com.github.mikephil.charting.stockChart.model.KLineDataModel;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.StaticUtil;
import com.raltaren.laohucaijing.ui.membervip.bean.KlineMarkersBean;

import pl.droidsonroids.gif.GifImageView;

/**
 * marker
 */
public class KBottomMarkerView extends MarkerView {
    /**
     * Container toggled by setIsShowMarker; the empty click listener makes it clickable, so taps
     * on it are consumed there.
     */
    private LinearLayout ll_marker;

    private KLineDataModel kLineDataModel;

    private KlineMarkersBean lineMarker;

    private String timeShowType;
    private KTopMarkerView.CallBack mCallBack;
    private int precision;

    ImageView ivImg;
    ImageView lineVol;
    Context context;
    GifImageView gifAmimo;
    GifImageView gifAmimo1;

    public KBottomMarkerView(Context context, int layoutResource, int precision) {
        super(context, layoutResource);
        this.precision = precision;
        this.context = context;
        ll_marker = findViewById(R.id.ll_marker);
        ivImg = findViewById(R.id.iv_img);
        lineVol = findViewById(R.id.linevol);
        gifAmimo = findViewById(R.id.iv_amimo);
        gifAmimo1 = findViewById(R.id.iv_amimo1);
        ll_marker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public MPPointF getOffset() {
        MPPointF mpPointF = new MPPointF();
        // Integer division centers the marker on the point (width 121 gives -60), and -height puts
        // its bottom edge at the point.
        mpPointF.x = -getWidth() / 2;
        mpPointF.y = -getHeight();
        return mpPointF;
    }

    /**
     * markView的点击事件
     */
    @Override
    public void markViewClick() {

        float xpos = getRelativeTouchPointX();
        float ypos = getRelativeTouchPointY();


    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // isShowDot is a static field, so one date value controls every marker that reads it.
        if (lineMarker != null && lineMarker.getDateStr() != null && StaticUtil.isShowDot != null && StaticUtil.isShowDot.equals(lineMarker.getDateStr())) {
            if (lineMarker.isRise()) {
                gifAmimo.setVisibility(VISIBLE);
                gifAmimo1.setVisibility(GONE);
            } else {
                gifAmimo.setVisibility(GONE);
                gifAmimo1.setVisibility(VISIBLE);
            }
        } else {
            gifAmimo.setVisibility(View.GONE);
            gifAmimo1.setVisibility(View.GONE);
        }
        int colorGg = ContextCompat.getColor(context, R.color.color_378EE1);
        int colorYb = ContextCompat.getColor(context, R.color.color_FE9807);
        int colorCgbd = ContextCompat.getColor(context, R.color.color_5F98B7);
        int colorNews = ContextCompat.getColor(context, R.color.color_335094);

        if (lineMarker != null) {
            // Counts how many of cgbd, gg, news and yb are positive, from 0 to 4, and writes it
            // back into the bean. For example, cgbd 2, gg 0, news 1, yb 0 gives 2.
            int num = 0;
            if (lineMarker.getCgbd() > 0) {
                num++;
            }
            if (lineMarker.getGg() > 0) {
                num = num + 1;
            }
            if (lineMarker.getNews() > 0) {
                num = num + 1;
            }
            if (lineMarker.getYb() > 0) {
                num = num + 1;
            }
            lineMarker.setNum(num);
            // At a count of 0 both images keep whatever they showed last.
            if (lineMarker.getNum() >= 1) {
                if (lineMarker.isRise()){
                    lineVol.setImageResource(R.drawable.kline_vol_cc555a);
                    ivImg.setImageResource(R.mipmap.ic_red_down);
                }else {
                    lineVol.setImageResource(R.drawable.kline_vol_1fb367);
                    ivImg.setImageResource(R.mipmap.ic_green_down);
                }
            }
        }
    }

    public void setCallBack(KTopMarkerView.CallBack callBack) {
        this.mCallBack = callBack;
    }

    public void setData(KlineMarkersBean lineMarker) {
        this.lineMarker = lineMarker;
    }

    /**
     * show is unboxed, so it must not be null.
     */
    public void setIsShowMarker(Boolean show) {
        if (ll_marker != null) {
            if (show) {
                ll_marker.setVisibility(View.VISIBLE);
            } else {
                ll_marker.setVisibility(View.GONE);
            }
        }
    }

    public void setListener(SelectDateListener selectDateListener) {
    }

    /**
     * setCallBack takes KTopMarkerView.CallBack, not this interface.
     */
    public interface CallBack {
        void onCallBack(String id);
    }
}
