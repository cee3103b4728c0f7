/*
 * Marker drawn at a highlighted k-line point that lays out up to four one-character labels, one
 * per positive category count in the KlineMarkersBean passed to setData, with a separator line
 * between neighbours. It also shows an image when the shared StaticUtil.isShowDot equals the
 * bean's date. refreshContent counts the positive categories, hides slots two to four and all
 * separators, shows the first count slots, and fills each one through showMarks. showMarks takes
 * categories in the fixed order gg, yb, cgbd, news and uses per-refresh flags so no category
 * repeats. The flags and colors are reset in refreshContent, so showMarks depends on that order.
 */
package com.github.mikephil.charting.stockChart;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.SelectDateListener;
import com.github.mikephil.charting.stockChart.model.KLineDataModel;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.StaticUtil;
import com.raltaren.laohucaijing.ui.membervip.bean.KlineMarkersBean;

/**
 * marker
 */
public class KBottomMarkerView1 extends MarkerView {
    private LinearLayout ll_marker;

    private KLineDataModel kLineDataModel;

    private KlineMarkersBean lineMarker;

    private String timeShowType;
    private KTopMarkerView.CallBack mCallBack;
    private int precision;
    Context context;
    TextView tvMarker1;
    TextView tvMarker2;
    TextView tvMarker3;
    TextView tvMarker4;
    View lineView1;
    View lineView2;
    View lineView3;
    LottieAnimationView lottieView;
    ImageView ivAmimo;

    /**
     * 0/1 flags telling which categories have already taken a slot during the current refresh.
     */
    int ggShown = 0;
    int ybShown = 0;
    int cgbdShown = 0;

    /**
     * Reloaded from resources on each refresh and used by showMarks as label backgrounds.
     */
    int colorGg;
    int colorYb;
    int colorCgbd;
    int colorNews;

    public KBottomMarkerView1(Context context, int layoutResource, int precision) {
        super(context, layoutResource);
        this.precision = precision;
        this.context = context;
        ll_marker = findViewById(R.id.ll_marker);
        tvMarker1 = findViewById(R.id.tv_marker1);
        tvMarker2 = findViewById(R.id.tv_marker2);
        tvMarker3 = findViewById(R.id.tv_marker3);
        tvMarker4 = findViewById(R.id.tv_marker4);
        lineView1 = findViewById(R.id.line1);
        lineView2 = findViewById(R.id.line2);
        lineView3 = findViewById(R.id.line3);
        lottieView = findViewById(R.id.lottieanimationview);
        ivAmimo = findViewById(R.id.iv_amimo);
        ll_marker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public MPPointF getOffset() {
        MPPointF mpPointF = new MPPointF();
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

        if (lineMarker != null && lineMarker.getDateStr() != null && StaticUtil.isShowDot != null && StaticUtil.isShowDot.equals(lineMarker.getDateStr())) {
            // The animation view is hidden in both branches; only ivAmimo follows the date match.
            lottieView.setVisibility(View.GONE);
            ivAmimo.setVisibility(View.VISIBLE);
        } else {
            ivAmimo.setVisibility(View.GONE);
            lottieView.setVisibility(View.GONE);
        }
        // Reset before filling slots; left at 1 from an earlier refresh, they would make showMarks
        // skip those categories.
        ggShown = 0;
        ybShown = 0;
        cgbdShown = 0;

        colorGg = ContextCompat.getColor(context, R.color.color_378EE1);
        colorYb = ContextCompat.getColor(context, R.color.color_FE9807);
        colorCgbd = ContextCompat.getColor(context, R.color.color_5F98B7);
        colorNews = ContextCompat.getColor(context, R.color.color_335094);

        if (lineMarker != null) {
            // From 0 to 4. For example, cgbd 3, gg 1, news 2, yb 0 gives 3.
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
            // Clears the previous layout first so a smaller count leaves no extra slots. tvMarker1
            // is not touched, so at a count of 0 it keeps its last text and visibility.
            hideAllview();
            if (lineMarker.getNum() == 1) {

                showMarks(tvMarker1);


            } else if (lineMarker.getNum() == 2) {

                // n labels need n-1 separators: two labels, one line.
                tvMarker2.setVisibility(View.VISIBLE);
                lineView1.setVisibility(View.VISIBLE);

                showMarks(tvMarker1);
                showMarks(tvMarker2);


            } else if (lineMarker.getNum() == 3) {
                tvMarker2.setVisibility(View.VISIBLE);
                tvMarker3.setVisibility(View.VISIBLE);
                lineView1.setVisibility(View.VISIBLE);
                lineView2.setVisibility(View.VISIBLE);

                showMarks(tvMarker1);
                showMarks(tvMarker2);
                showMarks(tvMarker3);

            } else if (lineMarker.getNum() == 4) {

                // For example, with all four counts positive the slots read gg, yb, cgbd, news in
                // that order.
                tvMarker2.setVisibility(View.VISIBLE);
                tvMarker3.setVisibility(View.VISIBLE);
                tvMarker4.setVisibility(View.VISIBLE);
                lineView1.setVisibility(View.VISIBLE);
                lineView2.setVisibility(View.VISIBLE);
                lineView3.setVisibility(View.VISIBLE);

                showMarks(tvMarker1);
                showMarks(tvMarker2);
                showMarks(tvMarker3);
                showMarks(tvMarker4);

            }

        }

    }

    public void setCallBack(KTopMarkerView.CallBack callBack) {
        this.mCallBack = callBack;
    }

    public void setData(KlineMarkersBean lineMarker) {
        this.lineMarker = lineMarker;
    }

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

    public interface CallBack {
        void onCallBack(String id);
    }

    /**
     * Hides slots two to four and the three separators; slot one is left as it is.
     */
    public void hideAllview() {

        tvMarker2.setVisibility(View.GONE);
        tvMarker3.setVisibility(View.GONE);
        tvMarker4.setVisibility(View.GONE);
        lineView1.setVisibility(View.GONE);
        lineView2.setVisibility(View.GONE);
        lineView3.setVisibility(View.GONE);
    }

    /**
     * Fills the slot with the first category, in the order gg, yb, cgbd, news, whose count is
     * positive and that has no slot yet. news has no flag and is the last fallback. With gg 1, yb
     * 0, cgbd 3, news 2, three calls give gg, cgbd, news. Because the number of calls equals the
     * count of positive categories, each slot gets a different category; if no branch matches, the
     * slot keeps its previous text.
     */
    private void showMarks(TextView tvMarker) {
        if (lineMarker.getGg() > 0 && ggShown == 0) {
            ggShown = 1;
            tvMarker.setText("公");
            tvMarker.setBackgroundColor(colorGg);
        } else if (lineMarker.getYb() > 0 && ybShown == 0) {
            ybShown = 1;
            tvMarker.setText("研");
            tvMarker.setBackgroundColor(colorYb);
        } else if (lineMarker.getCgbd() > 0 && cgbdShown == 0) {
            cgbdShown = 1;
            tvMarker.setText("高");
            tvMarker.setBackgroundColor(colorCgbd);
        } else if (lineMarker.getNews() > 0) {
            tvMarker.setText("新");
            tvMarker.setBackgroundColor(colorNews);
        }
    }
}
