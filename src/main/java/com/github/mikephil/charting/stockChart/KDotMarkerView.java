/*
 * Draws a chart marker made of a looping Lottie dot and a tappable panel, and reports the date
 * string of the marker bean passed to setData when that panel is tapped. setData supplies the bean
 * and setCallBack supplies the receiver. refreshContent, which the chart calls before it draws the
 * marker, restarts the animation and records the panel's bounds. markViewClick tests the relative
 * touch point against those bounds, and setIsShowMarker switches the panel between visible and
 * gone.
 */
package com.github.mikephil.charting.stockChart;

import android.content.Context;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.github.mikephil.charting.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.SelectDateListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.raltaren.laohucaijing.ui.membervip.bean.KlineMarkersBean;

public class KDotMarkerView extends MarkerView {

    private KlineMarkersBean lineMarker;
    private KDotMarkerView.CallBack mCallBack;
    public  interface CallBack{

        void onCallBack( String time);

    }

    public void setCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    SelectDateListener listener;
    public void setListener(SelectDateListener l){
        this.listener=l;
    }
    LottieAnimationView animationView;
    private LinearLayout ll_marker;
    private int precision;

    public KDotMarkerView(Context context, int layoutResource, int precision) {
        super(context, layoutResource);
        this.precision = precision;
        ll_marker=findViewById(R.id.ll_marker);
        animationView=findViewById(R.id.lottieanimationview);
        animationView.playAnimation();

    }

    public void setData(KlineMarkersBean lineMarker) {
        this.lineMarker = lineMarker;
    }

    /**
     * Centres the marker horizontally over the highlighted point and places it fully above that
     * point. For a 101x40 view, integer division gives an offset of (-50, -40).
     */
    @Override
    public MPPointF getOffset() {
        MPPointF offset = new MPPointF();
        offset.x = -getWidth() / 2 ;
        offset.y = -getHeight();
        return offset;
    }
    /**
     * These hold the panel's bounds in marker-local coordinates, copied by refreshContent. They
     * stay 0 until the first refresh, so the hit rectangle is empty and no tap matches before
     * then.
     */
    private   float minusBtnLeft;
    private   float minusBtnTop;
    private   float minusBtnRight;
    private   float minusBtnBottom;

    /**
     * Tests the touch point, taken relative to the marker, against the stored panel bounds. The
     * callback fires only when the point is inside and both the bean and the callback are set.
     */
    @Override
    public void markViewClick() {
        float x = getRelativeTouchPointX();
        float y = getRelativeTouchPointY();
        RectF rectF = new RectF(minusBtnLeft, minusBtnTop, minusBtnRight, minusBtnBottom);
        boolean contains = rectF.contains(x, y);
        if(contains){
            Log.e("ll_marker", "Onclicklistener time===" + (lineMarker != null ? lineMarker.getDateStr() : null));
            if(lineMarker!=null&&mCallBack!=null){
                mCallBack.onCallBack(lineMarker.getDateStr());
            }
        }
    }
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The animation is set up again on every refresh: reverse repeat, endless count, and the
        // dot resource reloaded before it plays again.
        animationView.setRepeatMode(LottieDrawable.REVERSE);
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        animationView.setAnimation(R.raw.lottie_kline_dot);
        animationView.loop(true);
        animationView.playAnimation();


        // The bounds come from the panel's last layout and are what markViewClick tests against.
        minusBtnLeft = ll_marker.getLeft();
        minusBtnTop = ll_marker.getTop();
        minusBtnRight = ll_marker.getRight();
        minusBtnBottom = ll_marker.getBottom();
        ll_marker.setClickable(true);
        // Each refresh replaces the previous listener with a new one. It reports the same date
        // string as markViewClick, for taps that reach the view directly.
        ll_marker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ll_marker", "Onclicklistener" );
                if(lineMarker!=null&&mCallBack!=null) {
                    mCallBack.onCallBack(lineMarker.getDateStr());
                }
            }
        });

    }
    /**
     * GONE also gives up the panel's layout space. A null isShow throws a NullPointerException
     * when it is unboxed. invalidate asks for a redraw even when the panel is null.
     */
    public void setIsShowMarker(Boolean isShow){
        if(ll_marker!=null){
            if(isShow){
                ll_marker.setVisibility(View.VISIBLE);
            }else{
                ll_marker.setVisibility(View.GONE);
            }
        }
        this.invalidate();
    }

}
