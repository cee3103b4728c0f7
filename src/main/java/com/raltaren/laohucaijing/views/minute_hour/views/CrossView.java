/*
 * Draws a crosshair above the chart from the last CrossBean passed to drawLine. A vertical and a
 * horizontal line go through the point. A blue box at the left holds the formatted price and
 * percent, and a box at the bottom holds the time. Both boxes are clamped inside the view. Passing
 * null clears the crosshair on the next draw.
 */
package com.raltaren.laohucaijing.views.minute_hour.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.raltaren.laohucaijing.views.minute_hour.entity.CrossBean;
import com.raltaren.laohucaijing.views.minute_hour.util.MinuteHourLineUtils;

import java.util.Locale;

/**
 * The crosshair laid over the time-share chart: two lines through the touched point with the
 * price and change at the left and the time at the bottom.
 */
public class CrossView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CrossBean bean;
    private String typeCode;

    public CrossView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#666666"));
        linePaint.setStrokeWidth(1);
        boxPaint.setColor(Color.parseColor("#378EE1"));
        textPaint.setColor(Color.WHITE);
        // 10 sp in pixels, so the labels follow the user's font scale.
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * HG_NI prices keep two decimals; others show whole numbers.
     */
    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    /**
     * Stores the point and requests a redraw; null hides the crosshair.
     */
    public void drawLine(CrossBean bean) {
        this.bean = bean;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bean == null) {
            return;
        }
        canvas.drawLine(bean.x, 0, bean.x, getHeight(), linePaint);
        canvas.drawLine(0, bean.y, getWidth(), bean.y, linePaint);
        // percent is a ratio: 3125 with 0.0123 shows "3125  1.23%".
        String price = price(bean.price) + "  " + MinuteHourLineUtils.getPercentString(bean.percent);
        label(canvas, price, 0, bean.y);
        // With no time, only the price label is drawn.
        if (!TextUtils.isEmpty(bean.time)) {
            float width = textPaint.measureText(bean.time) + 8;
            // Centres the time box on x but keeps it inside the view: a 60 px box at x 10 starts
            // at 0.
            float left = Math.max(0, Math.min(getWidth() - width, bean.x - width / 2));
            // Aimed near the bottom edge; label's clamp keeps the whole box inside the view.
            label(canvas, bean.time, left, getHeight() - textPaint.getTextSize());
        }
    }

    private String price(String price) {
        try {
            // Other codes cut the price to a whole number without rounding: 3125.8 shows "3125".
            double value = Double.parseDouble(price);
            return TextUtils.equals("HG_NI", typeCode)
                    ? String.format(Locale.US, "%.2f", value) : String.valueOf((long) value);
        } catch (NumberFormatException | NullPointerException e) {
            // Text that cannot be parsed is shown as it is, and null shows as "null".
            return String.valueOf(price);
        }
    }

    private void label(Canvas canvas, String text, float left, float centerY) {
        // The 8 px adds 4 px of padding on each side of the text.
        float height = textPaint.getTextSize() + 8;
        // Centres the box on centerY, clamped so it stays fully inside the view's height.
        float top = Math.max(0, Math.min(getHeight() - height, centerY - height / 2));
        canvas.drawRect(new RectF(left, top, left + textPaint.measureText(text) + 8, top + height), boxPaint);
        // The baseline sits 4 px plus the font's descent above the box bottom, so descenders stay
        // inside.
        canvas.drawText(text, left + 4, top + height - 4 - textPaint.descent(), textPaint);
    }
}
