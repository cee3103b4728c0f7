package com.base.commonlibrary.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * A SlidingTabLayout whose page shown is marked by a rounded pill behind its title.
 */
public class FilletSlidingTabLayout extends SlidingTabLayout {
    private final Paint pillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FilletSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pillPaint.setColor(Color.parseColor("#1A378EE1"));
    }

    @Override
    protected void drawIndicator(Canvas canvas, RectF rect, Paint paint) {
        float inset = dp(6);
        RectF pill = new RectF(rect.left - inset, inset, rect.right + inset, getHeight() - inset);
        canvas.drawRoundRect(pill, pill.height() / 2, pill.height() / 2, pillPaint);
    }
}
