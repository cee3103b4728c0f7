/*
 * Draws a top marker for a candle. It has an optional pulsing dot, a volume bar and an arrow icon
 * picked by the bean's rise flag, and a tappable panel that reports the bean's date string. The
 * dot appears only when the bean's date equals the static StaticUtil.isShowDot value, which every
 * marker shares. refreshContent counts how many of the bean's four counters are positive to decide
 * whether to set the icons, and it records the panel bounds that markViewClick tests. Both click
 * paths need the bean, the listener and the callback to be set.
 */
package com.github.mikephil.charting.stockChart;

import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class KTopMarkerView extends MarkerView {

    private KlineMarkersBean lineMarker;
    private KTopMarkerView.CallBack mCallBack;
    private boolean isShowDot=false;
    public  interface CallBack{

        void onCallBack(String time);

    }

    public void setCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * The listener is only checked for null here. Both click paths need it to be set before the
     * callback fires.
     */
    SelectDateListener listener;
    public void setListener(SelectDateListener l){
        this.listener=l;
    }
    private RelativeLayout ll_marker;
    private int precision;

    Context context;
    private KLineDataModel kLineDataModel;
    private String timeShowType;
    private Handler mhandler=new Handler();
    /**
     * Child views are looked up once here. The stored context is used later to resolve colours in
     * refreshContent.
     */
    public KTopMarkerView(Context context, int layoutResource, int precision) {
        super(context, layoutResource);
        this.precision = precision;
        this.context=context;
        ll_marker=findViewById(R.id.ll_marker);
        lineVolView=findViewById(R.id.linevol);
        imageView=findViewById(R.id.iv_img);
        amimoGifView=findViewById(R.id.iv_amimo);
        amimoGifView1=findViewById(R.id.iv_amimo1);


    }

    public void setData(KlineMarkersBean lineMarker) {
        this.lineMarker = lineMarker;
    }

    @Override
    public MPPointF getOffset() {
        MPPointF offset = new MPPointF();
        // The marker is centred horizontally over the point and sits fully above it. For a 90x30
        // view the offset is (-45, -30).
        offset.x = -getWidth() / 2 ;
        offset.y = -getHeight();
        return offset;
    }
    /**
     * These hold the panel bounds copied on each refresh. They stay 0 until the first refresh,
     * which leaves an empty rectangle that no touch can fall inside.
     */
    private   float minusBtnLeft;
    private   float minusBtnTop;
    private   float minusBtnRight;
    private   float minusBtnBottom;
    /**
     * Reports the date only when the relative touch point lies inside the stored panel bounds and
     * the bean, listener and callback are all present.
     */
    @Override
    public void markViewClick() {
        float x = getRelativeTouchPointX();
        float y = getRelativeTouchPointY();
        RectF rectF = new RectF(minusBtnLeft, minusBtnTop, minusBtnRight, minusBtnBottom);
        boolean contains = rectF.contains(x, y);
        if(contains){
            Log.e("ll_marker", "Onclicklistener time===" + (lineMarker != null ? lineMarker.getDateStr() : null));
            if(lineMarker!=null&&listener!=null&&mCallBack!=null){
                mCallBack.onCallBack(lineMarker.getDateStr());
            }
        }
    }
    ImageView lineVolView;
    ImageView imageView;
    GifImageView amimoGifView;
    GifImageView amimoGifView1;
    /**
     * First fades the dot from opaque to clear over 3 s. It then at once starts a 300 ms scale-up
     * from zero around the centre, which replaces the fade. When the scale-up ends, an endless 3 s
     * pulse between 100% and 110% size starts, reversing on each repeat.
     */
    private void anim(){
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(3000);
        animation.setRepeatMode(-1);
        amimoGifView.setAnimation(animation);
        amimoGifView.startAnimation(animation);
        ScaleAnimation animationScale=new ScaleAnimation(0,1,0,1,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        animationScale.setDuration(300);
        Animation.AnimationListener listener=new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ScaleAnimation scaleAnimation1=new ScaleAnimation(1.0f,1.1f,1.0f,1.1f,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation1.setDuration(3000);
                scaleAnimation1.setRepeatMode(Animation.REVERSE);
                scaleAnimation1.setRepeatCount(Animation.INFINITE);
                amimoGifView.setAnimation(scaleAnimation1);
                amimoGifView.startAnimation(amimoGifView.getAnimation());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
        animationScale.setAnimationListener(listener);
        amimoGifView.startAnimation(animationScale);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // lineMarker may not be set yet; then no dot is shown.
        String dateStr = lineMarker != null ? lineMarker.getDateStr() : null;
        // Shows a dot only for the bean whose date string equals the shared StaticUtil.isShowDot.
        // The rise flag picks which of the two gif views is shown, and any other bean hides both.
        if (dateStr!=null&& StaticUtil.isShowDot!=null&&StaticUtil.isShowDot.equals(lineMarker.getDateStr())){
            if (lineMarker.isRise()){
                amimoGifView.setVisibility(View.VISIBLE);
                amimoGifView1.setVisibility(View.GONE);
            }else{
                amimoGifView.setVisibility(View.GONE);
                amimoGifView1.setVisibility(View.VISIBLE);
            }
        }else{
            amimoGifView.setVisibility(View.GONE);
            amimoGifView1.setVisibility(View.GONE);
        }
        // The panel's last laid-out bounds are what markViewClick tests against.
        minusBtnLeft = ll_marker.getLeft();
        minusBtnTop = ll_marker.getTop();
        minusBtnRight = ll_marker.getRight();
        minusBtnBottom = ll_marker.getBottom();
        ll_marker.setClickable(true);
        // Each refresh installs a new listener. It uses the same three null checks as
        // markViewClick.
        ll_marker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ll_marker", "Onclicklistener" );
                if(lineMarker!=null&&listener!=null&&mCallBack!=null) {
                    mCallBack.onCallBack(lineMarker.getDateStr());
                }
            }
        });
        int gongColor= ContextCompat.getColor(context,R.color.color_378EE1);
        int yanColor=ContextCompat.getColor(context,R.color.color_FE9807);
        int gaoColor= ContextCompat.getColor(context,R.color.color_5F98B7);
        int xinColor=ContextCompat.getColor(context,R.color.color_335094);
        if(lineMarker!=null){
            // num counts how many of the four counters are above zero, from 0 to 4. For example,
            // cgbd 2, gg 0, news 1 and yb 0 give 2.
            int num=0;
           if(lineMarker.getCgbd().intValue()>0){
               num=1;
           }
            if(lineMarker.getGg().intValue()>0){
                num=num+1;
            }
            if(lineMarker.getNews().intValue()>0){
               num++;
            }
            if(lineMarker.getYb().intValue()>0){
              num++;
            }
            // The count is written back onto the bean, so the bean itself is changed on every
            // refresh.
            lineMarker.setNum(num);
            // The images are set only when at least one counter is positive. When none is, they
            // keep whatever an earlier refresh set.
            if(lineMarker.getNum()>=1){
                if (lineMarker.isRise()){
                    lineVolView.setImageResource(R.drawable.kline_vol_cc555a);
                    imageView.setImageResource(R.mipmap.ic_red_up);
                }else{
                    lineVolView.setImageResource(R.drawable.kline_vol_1fb367);
                    imageView.setImageResource(R.mipmap.ic_green_up);
                }

            }
        }



    }

    private void showMarks(TextView tagView) {

    }

    /**
     * 设置十字标线显示状态
     */
    public void setIsShowMarker(Boolean isShow){
        // INVISIBLE keeps the panel's layout space, so its bounds and the marker's size do not
        // change while it is hidden. A null isShow throws a NullPointerException when it is
        // unboxed.
        if(ll_marker!=null){
            if(isShow){
                ll_marker.setVisibility(View.VISIBLE);
            }else{
                ll_marker.setVisibility(View.INVISIBLE);
            }
        }
        this.invalidate();
    }

}
