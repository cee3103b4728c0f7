/*
 * Draws a top marker with a gif dot for the selected date and up to four one-character tags, one
 * for each positive counter on the bean, with divider views between them. refreshContent sets the
 * dot's visibility from StaticUtil.isShowDot and records the panel bounds used by markViewClick.
 * It then recounts the counters, hides the optional tags and fills the tags in order through
 * showMarks, whose per-type flags stop a type from repeating. Clicks are reported through
 * KTopMarkerView.CallBack, and only when the bean, the listener and the callback are all set.
 */
package com.github.mikephil.charting.stockChart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.github.mikephil.charting.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.SelectDateListener;
import com.github.mikephil.charting.stockChart.model.KLineDataModel;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.StaticUtil;
import com.raltaren.laohucaijing.ui.membervip.bean.KlineMarkersBean;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public class KTopMarkerView1 extends MarkerView {
    /**
     * These are 0/1 flags reset at the start of each tag pass. showMarks sets one to 1 once its
     * type has a tag, so later tags move on to the next type.
     */
    int gongShown=0;
    int yanShown=0;
    int gaoShown=0;
    /**
     * The tag background colours are resolved in refreshContent before showMarks reads them.
     */
    int gongColor;
    int yanColor;
    int gaoColor;
    int xinColor;
   private KlineMarkersBean lineMarker;
    private KTopMarkerView.CallBack mCallBack;
    private boolean isShowDot=false;

    TextView tagView1, tagView2,tagView3,tagView4;
    View line1View,line2View,line3View;
    public void setListener(SelectDateListener l) {
        this.listener = l;
    }

    LottieAnimationView animationView;
    SelectDateListener listener;
    private LinearLayout ll_marker;
    private int precision;

    Context context;
    private KLineDataModel kLineDataModel;
    private String timeShowType;
    private Handler mhandler = new Handler();
    ImageView amimoView;

    public KTopMarkerView1(Context context, int layoutResource, int precision) {
        super(context, layoutResource);
        this.precision = precision;
        this.context = context;
        ll_marker = findViewById(R.id.ll_marker);
        tagView1 = findViewById(R.id.tv_marker1);
        tagView2 = findViewById(R.id.tv_marker2);
        tagView3 = findViewById(R.id.tv_marker3);
        tagView4 = findViewById(R.id.tv_marker4);
        animationView = findViewById(R.id.lottieanimationview);
        amimoView = findViewById(R.id.iv_amimo);
        line1View = findViewById(R.id.line1);
        line2View = findViewById(R.id.line2);
        line3View = findViewById(R.id.line3);


    }

    /**
     * Fades the dot over 3 s, then at once replaces that with a 300 ms scale-up from zero around
     * the centre. When the scale-up ends, an endless 3 s pulse between 100% and 110% size starts,
     * reversing on each repeat.
     */
    private void anim() {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(3000);
        animation.setRepeatMode(-1);
        amimoView.setAnimation(animation);
        amimoView.startAnimation(animation);
        ScaleAnimation animationScale = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationScale.setDuration(300);
        Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ScaleAnimation scaleAnimation1 = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation1.setDuration(3000);
                scaleAnimation1.setRepeatMode(Animation.REVERSE);
                scaleAnimation1.setRepeatCount(Animation.INFINITE);
                amimoView.setAnimation(scaleAnimation1);
                amimoView.startAnimation(amimoView.getAnimation());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
        animationScale.setAnimationListener(listener);
        amimoView.startAnimation(animationScale);
    }

    /**
     * This method takes KTopMarkerView.CallBack, not the nested CallBack declared in this class,
     * so callers must implement the former.
     */
    public void setCallBack(KTopMarkerView.CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public interface CallBack {

        void onCallBack(String time);

    }

    public void setData(KlineMarkersBean lineMarker) {
        this.lineMarker = lineMarker;
    }

    @Override
    public MPPointF getOffset() {
        MPPointF offset = new MPPointF();
        // The marker is centred horizontally over the point and sits fully above it. A 100x50 view
        // gets the offset (-50, -50).
        offset.x = -getWidth() / 2;
        offset.y = -getHeight();
        return offset;
    }

    private float minusBtnLeft;
    private float minusBtnTop;
    private float minusBtnRight;
    private float minusBtnBottom;

    /**
     * Fires the callback only when the relative touch point lies inside the stored panel bounds
     * and the bean, listener and callback are all present.
     */
    @Override
    public void markViewClick() {
        float x = getRelativeTouchPointX();
        float y = getRelativeTouchPointY();
        RectF rectF = new RectF(minusBtnLeft, minusBtnTop, minusBtnRight, minusBtnBottom);
        boolean contains = rectF.contains(x, y);
        if (contains) {
            Log.e("ll_marker", "Onclicklistener time===" + (lineMarker != null ? lineMarker.getDateStr() : null));
            if (lineMarker != null && listener != null && mCallBack != null) {
                mCallBack.onCallBack(lineMarker.getDateStr());
            }
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        String dateStr = lineMarker != null ? lineMarker.getDateStr() : null;
        // The dot is shown only for the bean whose date equals the shared StaticUtil.isShowDot.
        // Any other bean hides both the Lottie view and the gif view.
        if (dateStr != null && StaticUtil.isShowDot != null && StaticUtil.isShowDot.equals(lineMarker.getDateStr())) {
            animationView.setRepeatMode(LottieDrawable.REVERSE);
            animationView.setRepeatCount(LottieDrawable.INFINITE);
            try {
                // The gif is decoded again on each matching refresh. If an IOException is thrown,
                // the stack trace is printed and the dot view keeps its previous drawable and
                // visibility.
                GifDrawable drawable = new GifDrawable(context.getResources(), R.mipmap.dot_animo);
                amimoView.setImageDrawable(drawable);
                amimoView.setVisibility(View.VISIBLE);

            } catch (IOException io) {
                io.printStackTrace();
            }
            // The Lottie view gets its repeat settings but stays gone in both branches, so only
            // the gif dot is ever visible.
            animationView.setVisibility(View.GONE);
        } else {
            animationView.setVisibility(View.GONE);
            amimoView.setVisibility(View.GONE);
        }


        // These bounds come from the panel's last layout and are what markViewClick hit-tests.
        minusBtnLeft = ll_marker.getLeft();
        minusBtnTop = ll_marker.getTop();
        minusBtnRight = ll_marker.getRight();
        minusBtnBottom = ll_marker.getBottom();
        ll_marker.setClickable(true);
        ll_marker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ll_marker", "Onclicklistener");
                if (lineMarker != null && listener != null && mCallBack != null) {
                    mCallBack.onCallBack(lineMarker.getDateStr());
                }
            }
        });
         // The flags must be cleared before the tags are filled. Otherwise types used by the
         // previous bean would be skipped.
         gongShown=0;
         yanShown=0;
         gaoShown=0;
        gongColor = ContextCompat.getColor(context, R.color.color_378EE1);
         yanColor = ContextCompat.getColor(context, R.color.color_FE9807);
         gaoColor = ContextCompat.getColor(context, R.color.color_5F98B7);
       xinColor = ContextCompat.getColor(context, R.color.color_335094);
        if (lineMarker != null) {
            // num counts the positive counters, from 0 to 4. For example, gg 1, news 2, cgbd 0 and
            // yb 0 give 2.
            int num = 0;
            if (lineMarker.getCgbd() > 0) {
                num = 1;
            }
            if (lineMarker.getGg() > 0) {
                num = num + 1;
            }
            if (lineMarker.getNews() > 0) {
                num++;
            }
            if (lineMarker.getYb() > 0) {
                num++;
            }
            lineMarker.setNum(num);
            // Tags 2 to 4 and every divider are hidden first, so a smaller count than last time
            // leaves no stale tags showing.
            hideAllview();
            // For a count of n, tags 1 to n and dividers 1 to n-1 are shown, and each showMarks
            // call fills the next type. With gg 1 and news 2, tag 1 gets the gg label and sets its
            // flag, so tag 2 gets the news label.
            if (lineMarker.getNum() == 1) {
                showMarks(tagView1);
            } else if (lineMarker.getNum() == 2) {
                tagView2.setVisibility(View.VISIBLE);
                line1View.setVisibility(View.VISIBLE);
                showMarks(tagView1);
                showMarks(tagView2);
            } else if (lineMarker.getNum() == 3) {
                tagView2.setVisibility(View.VISIBLE);
                tagView3.setVisibility(View.VISIBLE);
                line1View.setVisibility(View.VISIBLE);
                line2View.setVisibility(View.VISIBLE);
                showMarks(tagView1);
                showMarks(tagView2);
                showMarks(tagView3);
            } else if (lineMarker.getNum() == 4) {
                tagView2.setVisibility(View.VISIBLE);
                tagView3.setVisibility(View.VISIBLE);
                tagView4.setVisibility(View.VISIBLE);
                line1View.setVisibility(View.VISIBLE);
                line2View.setVisibility(View.VISIBLE);
                line3View.setVisibility(View.VISIBLE);

                showMarks(tagView1);
                showMarks(tagView2);
                showMarks(tagView3);
                showMarks(tagView4);
            }
        }

    }

    /**
     * 隐藏所有view1标记
     */
    public void hideAllview() {
        // Tag 1 is not touched here, so with a count of 0 it keeps its last text and colour.
        tagView2.setVisibility(View.GONE);
        tagView3.setVisibility(View.GONE);
        tagView4.setVisibility(View.GONE);
        line1View.setVisibility(View.GONE);
        line2View.setVisibility(View.GONE);
        line3View.setVisibility(View.GONE);
    }

    /**
     * Gives the tag the first type, in the order gg, yb, cgbd, news, whose counter is positive and
     * whose flag is still 0. News has no flag, so it can fill any tag left over. If no branch
     * matches, the tag keeps its previous text and colour.
     */
    private void showMarks(TextView tagView) {
         if (lineMarker.getGg() > 0 && (gongShown == 0)) {
            gongShown = 1;
            tagView.setText("公");
            tagView.setBackgroundColor(gongColor);
        } else if (lineMarker.getYb() > 0 && (yanShown == 0)) {
             yanShown = 1;
            tagView.setText("研");
            tagView.setBackgroundColor(yanColor);
        } else if (lineMarker.getCgbd() > 0 && (gaoShown == 0)) {
             gaoShown = 1;
            tagView.setText("高");
            tagView.setBackgroundColor(gaoColor);
        } else if (lineMarker.getNews() > 0) {
            tagView.setText("新");
            tagView.setBackgroundColor(xinColor);
        }

    }

    /**
     * 设置十字标线显示状态
     */
    public void setIsShowMarker(Boolean isShow) {
        // INVISIBLE keeps the panel's layout space and bounds while it is hidden. A null isShow
        // throws a NullPointerException when it is unboxed.
        if (ll_marker != null) {
            if (isShow) {
                ll_marker.setVisibility(View.VISIBLE);
            } else {
                ll_marker.setVisibility(View.INVISIBLE);
            }
        }
        this.invalidate();
    }

}
