/*
 * Draws an intraday price chart from a list of per-minute beans: a dashed quarter grid, a filled
 * area under the price, an average-price line, the price line with callout boxes at its highest
 * and lowest points, price and percent labels on the Y axis, and time labels along the bottom.
 * setDataAndInvalidate stores the data, and every onDraw re-measures the view and rebuilds the
 * price arrays and the yMax/yMin range through init before drawing. Each drawing step takes its
 * top and bottom prices from MinuteHourLineUtils.getMaxAndMinByYd with yMax, yMin and
 * yesterdayClose, so all layers share one vertical scale. Touches and onCrossMove map an X
 * position to a bean and pass its price, time and percent to a separate CrossView.
 */
package com.raltaren.laohucaijing.views.minute_hour.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.base.commonlibrary.utils.LogUtil;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.views.minute_hour.entity.CrossBean;
import com.raltaren.laohucaijing.views.minute_hour.entity.MinuteHourBean;
import com.raltaren.laohucaijing.views.minute_hour.listener.OnMoveListener;
import com.raltaren.laohucaijing.views.minute_hour.util.MinuteHourLineUtils;
import com.raltaren.laohucaijing.views.minute_hour.util.MinuteUtils;

import java.text.NumberFormat;
import java.util.ArrayList;

public class MinuteHourView extends View implements OnMoveListener {
    private ArrayList<MinuteHourBean> mMinuteHourBeans;
    private ArrayList<String> mMinuteTimes;
    /**
     * Pixels kept free at the bottom of the view for the time labels; the chart area is the
     * measured height minus this value.
     */
    public static final float OFFSET = 70;
    /**
     * Small pixel inset; the Y labels start at twice this from the left edge, and the low
     * callout's bottom limit is this far above the chart bottom.
     */
    private static final float TEXTOFFSET = 5;
    private float mMaxPrice;
    private float mMinPrice;
    /**
     * Screen point of the highest value from the most recent getLines call; drawMaxAndMinPriceRect
     * anchors the high callout here.
     */
    private float[] mMaxRectPoint = new float[2];
    private float[] mMinRectPoint = new float[2];
    /**
     * Height of the plotting area, excluding the time strip; price-to-pixel mapping uses it as the
     * full vertical span.
     */
    private float mExcludeTimeHeight;
    /**
     * Horizontal pixels per minute slot, measured width divided by the number of session times,
     * not by the number of beans.
     */
    private float xUnit;
    private double yesterdayClose;
    private float mWidth;
    private float mHeight;
    private float[] prices;
    private float[] averages;
    private boolean isRest;
    /**
     * Lowest non-zero price and highest price seen in the beans; init recomputes both on every
     * draw.
     */
    private double yMin;
    private double yMax;
    private float mFrameTextSize;
    private float mValueTetxSize;
    private boolean isTouchEnabled;
    private float mLeftPriceTextWidth;
    /**
     * Time of the last ACTION_DOWN in milliseconds; ACTION_UP compares against it to treat presses
     * under 200 ms as taps.
     */
    private long downtime;
    private CrossView crossView;
    private String mTypeCode;
    /**
     * Distance in pixels from the bottom of the view to the baseline of the time labels.
     */
    private int mTimeFloatH = 20;
    private GestureDetector gestureDetector;

    public MinuteHourView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = null;
        // Software layer rendering applies to everything this view draws, including the clipPath
        // fill and the dashed lines.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        if (attrs != null) {
            typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MinuteHourView);
        }
        if (typedArray != null) {
            // Index 0 of the MinuteHourView styleable is read as the touch flag, defaulting to
            // false when absent; it hides the percent labels and changes what onTouchEvent
            // returns.
            isTouchEnabled = typedArray.getBoolean(0, false);
        }
        // The detector's callbacks only log and return the default results, so tap and move
        // handling is done in onTouchEvent itself.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                LogUtil.e("MotionEvent" + "onDown===Time==" + System.currentTimeMillis());
                return super.onDown(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (Build.VERSION.SDK_INT < 19 || isAttachedToWindow()) {
                    LogUtil.e("MotionEvent" + "onSingleTapUp");
                    return super.onSingleTapUp(e);
                } else {
                    return super.onSingleTapUp(e);
                }
            }
        });
    }

    /**
     * True only when the type code is exactly "HG_NI"; that type gets two-decimal Y labels, all
     * others get whole numbers.
     */
    private boolean isHGNI() {
        if (TextUtils.isEmpty(mTypeCode)) {
            return false;
        }
        if (TextUtils.equals("HG_NI", mTypeCode)) {
            return true;
        }
        return false;
    }

    /**
     * Paints nothing while there is no data; otherwise it clears the canvas and draws the grid
     * before any other layer, so later layers sit on top.
     */
    private void drawGrid(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        if (mMinuteHourBeans != null && mMinuteHourBeans.size() > 0) {
            int borderColor = Color.parseColor("#76525d7b");
            int dashColor = Color.parseColor("#76525d7b");
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            Paint p = new Paint();
            p.setStyle(Paint.Style.STROKE);
            // Dash pattern of 8 px on and 8 px off with a 1 px phase, used for the three
            // horizontal and three vertical quarter lines.
            p.setPathEffect(new DashPathEffect(new float[]{8, 8, 8, 8}, 1));
            p.setAntiAlias(true);
            p.setColor(dashColor);
            canvas.drawLine(0, mExcludeTimeHeight * 2 / 4, mWidth, mExcludeTimeHeight * 2 / 4, p);
            canvas.drawLine(mWidth * 2 / 4, 0, mWidth * 2 / 4, mExcludeTimeHeight, p);
            canvas.drawLine(0, mExcludeTimeHeight * 3 / 4, mWidth, mExcludeTimeHeight * 3 / 4, p);
            canvas.drawLine(0, mExcludeTimeHeight * 1 / 4, mWidth, mExcludeTimeHeight * 1 / 4, p);
            canvas.drawLine(mWidth * 3 / 4, 0, mWidth * 3 / 4, mExcludeTimeHeight, p);
            canvas.drawLine(mWidth * 1 / 4, 0, mWidth * 1 / 4, mExcludeTimeHeight, p);
            p.reset();

            p.setColor(borderColor);
            // border
            canvas.drawLine(0, mExcludeTimeHeight - 1, mWidth, mExcludeTimeHeight - 1, p);
            canvas.drawLine(0, 0, mWidth, 0, p);
            canvas.drawLine(mWidth - 1, 0, mWidth - 1, mExcludeTimeHeight, p);
            canvas.drawLine(0, 0, 0, mExcludeTimeHeight, p);
            p.reset();
        }

    }

    private void getCurrentTime() {

    }

    /**
     * Builds a closed polygon starting at the bottom-left corner, rising to the first price,
     * following every price vertex at i * xUnit, then dropping to the bottom at size * xUnit, and
     * fills it as the shaded area under the price line.
     */
    private void drawLinearFill(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        if (mMinuteHourBeans != null && mMinuteHourBeans.size() > 0) {
            int averagePriceLineColor = Color.parseColor("#214877E6");
            Path path = new Path();
            path.moveTo(0, mExcludeTimeHeight);
            // getY maps each price into the chart area, so the fill follows the same scale as the
            // price line drawn later.
            path.lineTo(0, (float) getY(mMinuteHourBeans.get(0).getPrice()));
            for (int i = 0; i < mMinuteHourBeans.size(); i++) {
                path.lineTo(i * xUnit, (float) getY(mMinuteHourBeans.get(i).getPrice()));
            }
            path.lineTo(mMinuteHourBeans.size() * xUnit, mExcludeTimeHeight);
            path.close();
            Paint cPaint = new Paint();
            cPaint.setStyle(Paint.Style.FILL);
            cPaint.setColor(averagePriceLineColor);
            // On API 18 and above the area is filled by clipping to the path and flooding the
            // colour; save and restore undo the clip so later layers are not cut to the polygon.
            if (Build.VERSION.SDK_INT >= 18) {
                canvas.save();
                canvas.clipPath(path);
                canvas.drawColor(averagePriceLineColor);
                canvas.restore();
            } else {
                // Older platforms draw the path with the fill paint instead, restoring the paint's
                // previous style and colour afterwards.
                Paint.Style currentStyle = cPaint.getStyle();
                int currentColor = cPaint.getColor();
                cPaint.setStyle(Paint.Style.FILL);
                cPaint.setColor(averagePriceLineColor);
                canvas.drawPath(path, cPaint);
                cPaint.setColor(currentColor);
                cPaint.setStyle(currentStyle);
            }
        }

    }

    /**
     * 画分时图平均线
     */
    private void drawAverageLine(Canvas canvas) {
        int averagePriceLineColor = Color.parseColor("#FF9600");
        if (canvas == null) {
            return;
        }
        // Needs averages from init; without them there is nothing to draw.
        if (averages == null || averages.length == 0) {
            return;
        }
        float[] floats = MinuteHourLineUtils.getMaxAndMin(averages);
        // Nothing is drawn when getMaxAndMin reports 0.01 for both entries of the averages.
        if (floats[0] == 0.01 && floats[1] == 0.01) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setColor(averagePriceLineColor);
        paint.setStrokeWidth(1.2f);
        // The same top and bottom range as the price line is used, so average and price share one
        // vertical scale.
        double[] doubles = MinuteHourLineUtils.getMaxAndMinByYd(yMax, yMin, yesterdayClose);
        // This call also overwrites mMaxRectPoint and mMinRectPoint with the averages' extremes;
        // drawPriceLine runs afterwards in onDraw and replaces them with the price extremes before
        // the callouts are drawn.
        float[] mLine = getLines(averages, xUnit, mExcludeTimeHeight, (float) doubles[0], (float) doubles[1], false, 0,
                0);
        canvas.drawLines(mLine, paint);
        paint.reset();

    }

    /**
     * Runs at the start of every draw so the layout size and the data-derived arrays are always
     * current before anything is painted.
     */
    private void initWidthAndHeight() {

        mHeight = getMeasuredHeight();
        // For a measured height of 470, the chart area is 400 px tall and the bottom 70 px hold
        // the time labels.
        mExcludeTimeHeight = mHeight - OFFSET;
        mWidth = getMeasuredWidth();
        init();
    }

    /**
     * 画Y参数
     */
    public void drawYPercentAndPrice(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        // The label prices are laid out symmetrically around yesterdayClose using the larger of
        // the two distances to the range's top and bottom.
        double[] doubles = MinuteHourLineUtils.getMaxAndMinByYd(yMax, yMin, yesterdayClose);
        double hight = doubles[0];
        double low = doubles[1];

        double topPercent = (hight - yesterdayClose) / yesterdayClose;
        double bottomPercent = (low - yesterdayClose) / yesterdayClose;

        // topPercent keeps whichever of the up or down percentage has the larger magnitude; for
        // close 100, top 106 and bottom 97 it becomes 0.06, and halfPercent is 0.03.
        if (!(Math.abs(topPercent) > Math.abs(bottomPercent))) {
            topPercent = bottomPercent;
        }

        final double halfPercent = topPercent / 2;

        double topAddHalfPrice;
        // Despite its name, topAddHalfPrice holds the full larger deviation from yesterdayClose, 6
        // in the example above.
        if (Math.abs(hight - yesterdayClose) > Math.abs(low - yesterdayClose)) {
            topAddHalfPrice = Math.abs(hight - yesterdayClose);
        } else {
            topAddHalfPrice = Math.abs(low - yesterdayClose);
        }

        double yesterClose = yesterdayClose;

        // With close 100 and deviation 6 the five labels read 106, 103, 100, 97 and 94 from top to
        // bottom at the quarter lines.
        double topPrice = yesterClose + topAddHalfPrice;
        double topSubHalfPrice = yesterClose + topAddHalfPrice / 2;
        double bottomPrice = yesterClose - topAddHalfPrice;
        double bottomAddHalfPrice = yesterClose - topAddHalfPrice / 2;

        // The locale's number format with exactly two fraction digits is used only for the "HG_NI"
        // type, then passed through MinuteUtils.makeNum.
        NumberFormat numberInstance = NumberFormat.getNumberInstance();
        numberInstance.setMaximumFractionDigits(2);
        numberInstance.setMinimumFractionDigits(2);
        String topPriceStr;
        String topSubHalfPriceStr;
        String bottomAddHalfPriceStr;
        String bottomPriceStr;
        if (isHGNI()) {
            topPriceStr = MinuteUtils.makeNum(numberInstance.format(topPrice));
            topSubHalfPriceStr = MinuteUtils.makeNum(numberInstance.format(topSubHalfPrice));
            bottomAddHalfPriceStr = MinuteUtils.makeNum(numberInstance.format(bottomAddHalfPrice));
            bottomPriceStr = MinuteUtils.makeNum(numberInstance.format(bottomPrice));
        } else {
            // Other types show the label prices truncated toward zero by the int cast, so 103.9
            // displays as 103.
            topPriceStr = String.valueOf((int) (topPrice));
            topSubHalfPriceStr = String.valueOf((int) (topSubHalfPrice));
            bottomAddHalfPriceStr = String.valueOf((int) (bottomAddHalfPrice));
            bottomPriceStr = String.valueOf((int) (bottomPrice));
        }

        Paint paint;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(mValueTetxSize);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN-Medium.ttf"));
        // Half of ascent minus descent is added to each grid-line Y so the label text is
        // vertically centred on that line.
        float interval = (Math.abs(paint.ascent()) - paint.descent()) / 2;

        // getTextColorAsh(1, 0) takes the "before greater than current" colour for the two upper
        // rows; the middle row uses the equal colour and the two lower rows the "before less than
        // current" colour.
        paint.setColor(getTextColorAsh(1, 0));
        // The right-hand percent column is drawn only when the touch flag is false; the left price
        // column is always drawn.
        if (!isTouchEnabled) {
            canvas.drawText(MinuteHourLineUtils.getPercentString(Math.abs(topPercent)), mWidth - 8,
                    40, paint);
        }

        paint.setTextAlign(Paint.Align.LEFT);
        // The top row uses a fixed baseline of 40 px rather than a grid line, and the bottom row
        // sits 4 px above the chart bottom, keeping both inside the plotting area.
        canvas.drawText(topPriceStr, TEXTOFFSET + TEXTOFFSET, 40, paint);

        paint.setTextAlign(Paint.Align.RIGHT);
        if (!isTouchEnabled) {
            canvas.drawText(MinuteHourLineUtils.getPercentString(Math.abs(halfPercent)), mWidth - 8,
                    mExcludeTimeHeight * 1 / 4 + interval, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(topSubHalfPriceStr, TEXTOFFSET + TEXTOFFSET, mExcludeTimeHeight * 1 / 4 + interval, paint);

        paint.setColor(getTextColorAsh(0, 0));
        paint.setTextAlign(Paint.Align.RIGHT);
        if (!isTouchEnabled) {
            canvas.drawText("0.00%", mWidth - 8, mExcludeTimeHeight / 2 + interval, paint);
        }

        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(isHGNI() ? MinuteUtils.makeNum(numberInstance.format(yesterClose)) : String.valueOf((int)
                (yesterClose)), TEXTOFFSET + TEXTOFFSET, mExcludeTimeHeight / 2 + interval, paint);

        paint.setColor(getTextColorAsh(0, 1));
        paint.setTextAlign(Paint.Align.RIGHT);
        if (!isTouchEnabled) {
            // Lower percentages are drawn as the absolute value with a leading minus, so they
            // always show as negatives mirroring the upper ones.
            canvas.drawText("-" + MinuteHourLineUtils.getPercentString(Math.abs(halfPercent)), mWidth - 8,
                    mExcludeTimeHeight * 3 / 4 + interval, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(bottomAddHalfPriceStr, TEXTOFFSET + TEXTOFFSET, mExcludeTimeHeight * 3 / 4 + interval, paint);

        paint.setTextAlign(Paint.Align.RIGHT);
        if (!isTouchEnabled) {
            canvas.drawText("-" + MinuteHourLineUtils.getPercentString(Math.abs(topPercent)), mWidth - 8,
                    mExcludeTimeHeight - 4, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(bottomPriceStr, TEXTOFFSET + TEXTOFFSET, mExcludeTimeHeight - 4, paint);

        paint.reset();

    }

    /**
     * 画X参数
     */
    private void drawXTime(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        if (mMinuteHourBeans == null || mMinuteHourBeans.size() == 0) {
            return;
        }

        // Any exception, such as an empty time list making get(0) fail, skips the remaining labels
        // instead of breaking the draw.
        try {
            int textColor = Color.parseColor("#b5b5b5");
            int size = mMinuteTimes.size();
            String timeStart = mMinuteTimes.get(0);
            String timeQuarter = mMinuteTimes.get(size / 4);
            String timeHalf = mMinuteTimes.get(size / 2);
            String timeThreeQuarters = mMinuteTimes.get(size * 3 / 4);
            String timeEnd = mMinuteTimes.get(size - 1);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(mFrameTextSize);
            paint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN-Medium.ttf"));
            paint.setColor(textColor);

            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(timeStart, 0, mHeight - mTimeFloatH, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            // The three inner labels are centred on the quarter, half and three-quarter X
            // positions by subtracting half their measured width; the first is left-aligned at 0
            // and the last right-aligned at the view's width.
            canvas.drawText(timeQuarter, mWidth / 4 - MinuteHourLineUtils.getPaintWidth(mFrameTextSize,
                    timeQuarter) / 2, mHeight -
                    mTimeFloatH, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(timeHalf, mWidth / 2 - MinuteHourLineUtils.getPaintWidth(mFrameTextSize,
                    timeHalf) / 2, mHeight -
                            mTimeFloatH,
                    paint);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(timeThreeQuarters, mWidth * 3 / 4 - MinuteHourLineUtils.getPaintWidth(mFrameTextSize,
                    timeThreeQuarters) / 2, mHeight - mTimeFloatH, paint);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(timeEnd, mWidth, mHeight - mTimeFloatH, paint);
        } catch (Exception e){

        }

    }

    /**
     * The gesture detector is fed every event first, then the raw action is handled here to drive
     * the cross view.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);

        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downtime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging only moves the cross while it is already shown; the X is shifted by
                // mLeftPriceTextWidth and clamped to 0 so no negative column is requested.
                if (crossView != null && crossView.getVisibility() != View.GONE) {
                    if (event.getX() - mLeftPriceTextWidth > 0) {
                        onCrossMove(event.getX() - mLeftPriceTextWidth, event.getY());
                    } else {
                        onCrossMove(0, event.getY());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A press shorter than 200 ms toggles the cross: it appears at the tap position if
                // hidden, or is hidden if visible; longer presses do neither.
                if ((System.currentTimeMillis() - downtime) < 200) {
                    if (crossView != null && crossView.getVisibility() == View.GONE) {
                        if (event.getX() - mLeftPriceTextWidth > 0) {
                            onCrossMove(event.getX() - mLeftPriceTextWidth, event.getY());
                        } else {
                            onCrossMove(0, event.getY());
                        }
                    } else if (crossView != null && crossView.getVisibility() == View.VISIBLE) {
                        crossView.setVisibility(GONE);
                    }
                }
                break;
            default:
                break;
        }
        // With the touch flag set this returns false, so under Android's dispatch rules the view
        // receives no further events of that gesture after ACTION_DOWN and parents may handle
        // them.
        return !isTouchEnabled;
    }

    /**
     * Returns one of three fixed colours depending on whether the first value is equal to, below,
     * or above the second.
     */
    public static int getTextColorAsh(double beforPrice, double curPrice) {
        if (beforPrice == curPrice) {
            return Color.parseColor("#494A4B");
        } else if (beforPrice < curPrice) {
            return Color.parseColor("#37CD80");
        } else {
            return Color.parseColor("#FF5376");
        }
    }

    /**
     * Converts a value series into a drawLines array of 4 floats per point, each segment joining
     * point i to point i + 1; the last slot and, unless isKline is true, segments starting at a
     * zero value stay all zeros.
     */
    private float[] getLines(float[] target, float xUnit, float height, float yMax, float yMin,
                             boolean isKline, float toY, float offsetX) {
        float[] lines = new float[target.length * 4];
        // yUnit is price per pixel: with yMax 110, yMin 90 and height 200 it is 0.1, so a value of
        // 100 maps to 200 - 10 / 0.1 = 100 px from the top.
        float yUnit = (yMax - yMin) / height;
        for (int i = 0; i < target.length - 1; i++) {
            if (isKline || target[i] != 0) {
                lines[4 * i + 0] = offsetX + i * xUnit;
                lines[4 * i + 1] = height + toY - (target[i] - yMin) / yUnit;
                lines[4 * i + 2] = offsetX + (i + 1) * (xUnit);
                lines[4 * i + 3] = height + toY - (target[i + 1] - yMin) / yUnit;
            }
        }
        // Records the series' extremes as screen points for the callout boxes, using the same
        // scale as the segments.
        setMaxPoint(target, xUnit, height, yMin, toY, offsetX, yUnit);
        setMinPoint(target, xUnit, height, yMin, toY, offsetX, yUnit);
        return lines;
    }

    /**
     * Valid only after a draw, because xUnit is recomputed inside onDraw.
     */
    public float getxUnit() {
        return xUnit;
    }


    /**
     * Also set during onDraw, so it reads 0 before the first draw.
     */
    public float getExcludeTimeHeight() {
        return mExcludeTimeHeight;
    }

    /**
     * Both lists must be set, which setDataAndInvalidate does; otherwise the previous arrays and
     * range remain in place.
     */
    private void init() {
        if (mMinuteHourBeans == null || mMinuteTimes == null) {
            return;
        }
        mFrameTextSize = getResources().getDimension(R.dimen.dimen_10sp);
        mValueTetxSize = getResources().getDimension(R.dimen.dimen_11sp);

        if (mMinuteHourBeans.size() > 0 && !(!TextUtils.isEmpty(mTypeCode) && TextUtils.equals
                ("HG_NI", mTypeCode))) {
            String.valueOf((int) (mMinuteHourBeans.get(0).getPrice()));
        }

        int size = mMinuteTimes.size();
        // The slot width comes from the full list of session times, so a partial day's beans fill
        // only the left part; width 720 with 240 times gives 3 px, and 100 beans span 300 px.
        xUnit = mWidth / size;
        prices = new float[mMinuteHourBeans.size()];
        averages = new float[mMinuteHourBeans.size()];
        for (int i = 0; i < mMinuteHourBeans.size(); i++) {
            prices[i] = (float) mMinuteHourBeans.get(i).getPrice();
            averages[i] = (float) mMinuteHourBeans.get(i).average;
            // The range restarts from the first bean on every call, so it reflects only the
            // current data.
            if (i == 0) {
                yMax = mMinuteHourBeans.get(i).getPrice();
                yMin = mMinuteHourBeans.get(i).getPrice();
            }
            yMax = mMinuteHourBeans.get(i).getPrice() > yMax ? mMinuteHourBeans.get(i).getPrice() : yMax;
            // Zero prices are left out of yMin but still take part in yMax.
            if (mMinuteHourBeans.get(i).getPrice() != 0) {
                yMin = mMinuteHourBeans.get(i).getPrice() < yMin ? mMinuteHourBeans.get(i).getPrice() : yMin;
            }
        }
    }

    /**
     * Measured width as of the last draw.
     */
    public float getTrueWidth() {
        return mWidth;
    }


    /**
     * 设置最小值的坐标
     */
    private void setMinPoint(float[] target, float xUnit, float height, float yMin, float toY, float offsetX,
                             float yUnit) {
        // Uses the first index holding the smallest value, since only a strictly smaller value
        // replaces it; zeros are included here, unlike yMin in init. The target must not be empty.
        float lowX = 0;
        int number = 0;
        for (int i = 1; i < target.length; i++) {
            if (target[i] < target[number]) {
                number = i;
            }
        }
        lowX = number * xUnit;
        float lowY = height + toY - (target[number] - yMin) / yUnit;
        // The value is kept for the callout text and its point for the callout position.
        mMinPrice = target[number];
        mMinRectPoint = new float[]{offsetX + lowX, lowY};
    }

    /**
     * 设置最大值的坐标
     */
    public void setMaxPoint(float[] target, float xUnit, float height, float yMin, float toY, float offsetX,
                            float yUnit) {
        // Mirrors setMinPoint for the largest value, again keeping the first index on ties.
        float heightX = 0;
        int number = 0;
        for (int i = 1; i < target.length; i++) {
            if (target[i] > target[number]) {
                number = i;
            }
        }
        heightX = number * xUnit;
        float heightY = height + toY - (target[number] - yMin) / yUnit;
        mMaxPrice = target[number];
        mMaxRectPoint = new float[]{offsetX + heightX, heightY};
    }

    /**
     * 画最高最低处外框
     */
    private void drawMaxAndMinPriceRect(Canvas canvas) {
        int maxPriceColor = Color.parseColor("#FF5376");
        int minPriceColor = Color.parseColor("#37CD80");

        Paint paint;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setColor(maxPriceColor);
        paint.setStrokeWidth(2);

        float heightX = mMaxRectPoint[0];
        float heightY = mMaxRectPoint[1];

        float lowX = mMinRectPoint[0];
        float lowY = mMinRectPoint[1];

        float exHeight = mExcludeTimeHeight - TEXTOFFSET;
        RectF heightRect = new RectF();
        RectF lowRect = new RectF();

        float[] heightPrice;
        // A high point within 100 px of the top gets a straight 80 px horizontal leader, switching
        // to the left side when it is within 200 px of the right edge; otherwise the leader goes
        // up 40 px and then right 80 px, lifting the box above the line.
        if (heightY < 100) {
            if (mWidth - heightX < 200) {
                heightPrice = new float[]{heightX, heightY, heightX - 80, heightY};
                heightRect.left = heightX - 80 - 100;
                heightRect.right = heightX - 80;
            } else {
                heightPrice = new float[]{heightX, heightY, heightX + 80, heightY};
                heightRect.left = heightX + 80;
                heightRect.right = heightX + 80 + 100;
            }
            heightRect.top = heightY - 20;
            heightRect.bottom = heightY + 20;
        } else {
            heightPrice = new float[]{heightX, heightY, heightX, heightY - 40, heightX, heightY - 40, heightX + 80,
                    heightY - 40};
            heightRect.top = heightY - 40 - 20;
            heightRect.bottom = heightY - 40 + 20;
            heightRect.left = heightX + 80;
            heightRect.right = heightX + 80 + 100;
        }
        canvas.drawLines(heightPrice, paint);
        // The paint keeps its default fill style, so the rounded box is filled with the line
        // colour and the white text drawn later stays readable.
        canvas.drawRoundRect(heightRect, 5, 5, paint);

        float[] lowPrice;
        // The low callout applies the same rules measured from exHeight, five pixels above the
        // chart bottom, and bends downward instead of upward.
        if ((exHeight - lowY) < 100) {
            if (mWidth - lowX < 200) {
                lowPrice = new float[]{lowX, lowY, lowX - 80, lowY};
                lowRect.left = lowX - 80 - 100;
                lowRect.right = lowX - 80;
            } else {
                lowPrice = new float[]{lowX, lowY, lowX + 80, lowY};
                lowRect.left = lowX + 80;
                lowRect.right = lowX + 80 + 100;
            }
            lowRect.top = lowY - 20;
            lowRect.bottom = lowY + 20;
        } else {
            lowPrice = new float[]{lowX, lowY, lowX, lowY + 40, lowX, lowY + 40, lowX + 80, lowY + 40};
            lowRect.left = lowX + 80;
            lowRect.top = lowY + 40 - 20;
            lowRect.right = lowX + 80 + 100;
            lowRect.bottom = lowY + 40 + 20;
        }
        paint.setColor(minPriceColor);
        canvas.drawLines(lowPrice, paint);
        canvas.drawRoundRect(lowRect, 5, 5, paint);

        paint.setColor(Color.WHITE);
        paint.setTextSize(mFrameTextSize);

        // Extreme values are truncated to whole numbers for the boxes regardless of the type code.
        String heightText = "" + Float.valueOf(mMaxPrice).intValue();
        String lowText = "" + Float.valueOf(mMinPrice).intValue();

        float width1 = MinuteHourLineUtils.getTextWidth(paint, heightText);
        float width2 = MinuteHourLineUtils.getTextWidth(paint, lowText);

        if (heightY < 100) {
            if (mWidth - heightX < 200) {
                // Text is centred in its 100 px box by adding half the leftover width to the box's
                // left edge, with a baseline 10 px below the box centre.
                canvas.drawText(heightText, heightX - 80 - 100 + (100 - width1) / 2, heightY + 10, paint);
            } else {
                canvas.drawText(heightText, heightX + 80 + (100 - width1) / 2, heightY + 10, paint);
            }
        } else {
            canvas.drawText(heightText, heightX + 80 + (100 - width1) / 2, heightY - 40 + 10, paint);
        }

        if (exHeight - lowY < 100) {
            if (mWidth - lowX < 200) {
                canvas.drawText(lowText, lowX - 80 - 100 + (100 - width2) / 2, lowY + 10, paint);
            } else {
                canvas.drawText(lowText, lowX + 80 + (100 - width2) / 2, lowY + 10, paint);
            }
        } else {
            canvas.drawText(lowText, lowX + 80 + (100 - width2) / 2, lowY + 40 + 10, paint);
        }
        paint.reset();
    }

    /**
     * 画分时图分钟价格线
     */
    private void drawPriceLine(Canvas canvas) {
        int priceLineColor = Color.parseColor("#4877E6");
        if (canvas == null) {
            return;
        }
        // prices comes from init; an empty or missing array means there is nothing to draw.
        if (prices == null || prices.length == 0) {
            return;
        }
        double[] doubles = MinuteHourLineUtils.getMaxAndMinByYd(yMax, yMin, yesterdayClose);
        // max and min1 both start at 0, so the early return below happens only when every price is
        // zero.
        float max = 0;
        float min1 = 0;
        if (prices != null) {
            for (float value : prices) {
                max = (max > value ? max : value);
                min1 = (min1 < value ? min1 : value);
            }
        }

        if (max == 0 && min1 == 0) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setColor(priceLineColor);
        paint.setStrokeWidth(2);

        // Drawing the price line last among the series also leaves the price extremes in
        // mMaxRectPoint and mMinRectPoint for the callouts drawn right after.
        float[] lines = getLines(prices, xUnit, mExcludeTimeHeight, (float) doubles[0], (float) doubles[1], false, 0,
                0);
        canvas.drawLines(lines, paint);
        paint.reset();
        drawMaxAndMinPriceRect(canvas);
    }

    /**
     * 绘制坐标值
     */
    protected void drawLabels(Canvas canvas) {
        if (mMinuteHourBeans == null || mMinuteTimes == null) {
            return;
        }
        drawYPercentAndPrice(canvas);
        drawXTime(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: sizes and data arrays first, then grid, fill, average line, price line
        // with callouts, and labels last so text sits above everything.
        initWidthAndHeight();
        this.drawGrid(canvas);
        this.drawLinearFill(canvas);
        this.drawAverageLine(canvas);
        this.drawPriceLine(canvas);
        this.drawLabels(canvas);
    }

    /**
     * 刷新数据
     */
    public void setDataAndInvalidate(ArrayList<MinuteHourBean> strings, String typeCode, ArrayList<String> minuteTimes,
                                     double yesterdayClose) {
        if (strings != null && strings.size() > 0) {
            mMinuteHourBeans = strings;
            this.yesterdayClose = yesterdayClose;
            mMinuteTimes = minuteTimes;
            mTypeCode = typeCode;
            postInvalidate();
        }
    }

    public void setIsRest(boolean isRest) {
        this.isRest = isRest;
    }

    /**
     * Maps a price to a Y pixel in the chart area, with the range top at 0 and the range bottom at
     * mExcludeTimeHeight; with top 110, bottom 90 and height 200, a price of 100 returns 100.
     */
    public double getY(double price1) {
        double[] doubles = MinuteHourLineUtils.getMaxAndMinByYd(yMax, yMin, yesterdayClose);
        // Exact matches with the range ends return the edges directly without running the
        // division.
        if (price1 == doubles[0]) {
            return 0;
        } else if (price1 == doubles[1]) {
            return mExcludeTimeHeight;
        } else {
            return mExcludeTimeHeight - (new Float(price1).floatValue() - doubles[1]) / ((doubles[0] - doubles[1]) / mExcludeTimeHeight);
        }
    }

    @Override
    public void onCrossMove(float x, float y) {
        try {
            if (this.crossView != null && mMinuteHourBeans != null && mMinuteHourBeans.size() != 0) {
                // Rounds to the nearest slot; with xUnit 1.5, x = 100 gives 66.67 and selects
                // index 67.
                int position = (int) Math.rint((new Double(x)) / (new Double(xUnit)));

                if (position < mMinuteHourBeans.size()) {
                    MinuteHourBean item = mMinuteHourBeans.get(position);
                    float y1 = (float) getY(item.getPrice());
                    CrossBean crossBean = new CrossBean(position * xUnit, y1);
                    crossBean.price = item.getPrice() + "";
                    crossBean.time = item.getTime();
                    crossBean.percent = item.getPercent();
                    crossView.drawLine(crossBean);
                    if (crossView.getVisibility() == View.GONE) {
                        crossView.setVisibility(View.VISIBLE);
                    }
                } else {
                    MinuteHourBean item = mMinuteHourBeans.get(mMinuteHourBeans.size() - 1);
                    float y1 = (float) getY(item.getPrice());
                    CrossBean crossBean = new CrossBean((mMinuteHourBeans.size() - 1) * xUnit, y1);
                    crossBean.price = item.getPrice() + "";
                    crossBean.time = item.getTime();
                    crossBean.percent = item.getPercent();
                    crossView.drawLine(crossBean);
                    if (crossView.getVisibility() == View.GONE) {
                        crossView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Places and shows the cross exactly as onCrossMove does, using the same rounding and
     * last-bean fallback.
     */
    public void onCrossOnClick(float x, float y) {
        try {
            if (this.crossView != null && mMinuteHourBeans != null && mMinuteHourBeans.size() != 0) {
                int position = (int) Math.rint((new Double(x)) / (new Double(xUnit)));

                if (position < mMinuteHourBeans.size()) {
                    MinuteHourBean item = mMinuteHourBeans.get(position);
                    float y1 = (float) getY(item.getPrice());
                    CrossBean crossBean = new CrossBean(position * xUnit, y1);
                    crossBean.price = item.getPrice() + "";
                    crossBean.time = item.getTime();
                    crossBean.percent = item.getPercent();
                    crossView.drawLine(crossBean);
                    if (crossView.getVisibility() == View.GONE) {
                        crossView.setVisibility(View.VISIBLE);
                    }
                } else {
                    MinuteHourBean item = mMinuteHourBeans.get(mMinuteHourBeans.size() - 1);
                    float y1 = (float) getY(item.getPrice());
                    CrossBean crossBean = new CrossBean((mMinuteHourBeans.size() - 1) * xUnit, y1);
                    crossBean.price = item.getPrice() + "";
                    crossBean.time = item.getTime();
                    crossBean.percent = item.getPercent();
                    crossView.drawLine(crossBean);
                    if (crossView.getVisibility() == View.GONE) {
                        crossView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }catch (Exception e){

        }
    }

    public float getmLeftPriceTextWidth() {
        return 0;
    }

    /**
     * The cross view must be non-null because its type code is set right away.
     */
    public void setCrossView(CrossView crossView, String typeCode) {
        this.crossView = crossView;
        this.crossView.setTypeCode(typeCode);
    }

    /**
     * 点击十字线去除
     */
    public void clearCrossView() {
        // Hides the cross; the next short tap in onTouchEvent shows it again.
        if (crossView != null) {
            crossView.setVisibility(GONE);
        }
    }
}
