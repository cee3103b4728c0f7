// Stand-in for MPAndroidChart, which no registry serves: only the members this app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.utils.Utils;

import java.util.Locale;

/** Draws a chart's highlight: the cross-hair, the value label (the marker) and the position callback. */
public class CandleStickChartRenderer {
    private static boolean isShowMarker = true;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnValueChartListener mValueChartListener;

    public static void setIsShowMarker(boolean showMarker) {
        isShowMarker = showMarker;
    }

    public void setOnValueChartListener(OnValueChartListener listener) {
        mValueChartListener = listener;
    }

    public void drawHighlighted(Canvas c, float width, float height, float posX, float posY, float value, int position, boolean drawMarker) {
        mPaint.setColor(0xFF666666);
        mPaint.setStrokeWidth(Utils.convertDpToPixel(0.7f));
        c.drawLine(posX, 0, posX, height, mPaint);
        c.drawLine(0, posY, width, posY, mPaint);
        if (isShowMarker && drawMarker) {
            String text = String.format(Locale.US, "%.2f", value);
            mPaint.setTextSize(Utils.convertDpToPixel(10));
            float pad = Utils.convertDpToPixel(3);
            float textWidth = mPaint.measureText(text) + 2 * pad;
            float left = posX > width / 2 ? 0 : width - textWidth;
            float top = Math.max(0, Math.min(height - mPaint.getTextSize() - 2 * pad, posY - mPaint.getTextSize() / 2 - pad));
            c.drawRect(left, top, left + textWidth, top + mPaint.getTextSize() + 2 * pad, mPaint);
            mPaint.setColor(0xFFFFFFFF);
            c.drawText(text, left + pad, top + pad + mPaint.getTextSize() * 0.85f, mPaint);
        }
        if (mValueChartListener != null) {
            mValueChartListener.setPosition(posY, value, position, c);
        }
    }

    public interface OnValueChartListener {
        void setPosition(float positionY, float value, int position, Canvas canvas);
    }
}
