/*
 * Static helpers for the time-share chart: rounding, finding the range of values, keeping
 * yesterday's close in the middle of the y range, formatting percentages and measuring text. Every
 * method is pure except for the Paint it measures with.
 */
package com.raltaren.laohucaijing.views.minute_hour.util;

import android.graphics.Paint;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * Number helpers of the time-share chart.
 */
public final class MinuteHourLineUtils {
    /**
     * Returned as both max and min when every value is 0.
     */
    private static final float NO_DATA = 0.01f;

    private MinuteHourLineUtils() {
    }

    public static double round(double value, int scale) {
        // new BigDecimal(double) takes the exact binary value, so 2.675 is really 2.67499… and
        // rounds to 2.67 at scale 2.
        return new BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * {max, min} of the non-zero values; {0.01, 0.01} when there are none.
     */
    public static float[] getMaxAndMin(float[] values) {
        // Both limits start reversed, so the first non-zero value replaces them. Zeros count as
        // missing points.
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        for (float value : values) {
            if (value != 0) {
                max = Math.max(max, value);
                min = Math.min(min, value);
            }
        }
        // max < min only when no non-zero value was seen.
        return max < min ? new float[]{NO_DATA, NO_DATA} : new float[]{max, min};
    }

    /**
     * {top, bottom} of the chart, even around yesterday's close so that it sits in the middle: the
     * larger distance of max or min from it on both sides (1% when both are at it).
     */
    public static double[] getMaxAndMinByYd(double max, double min, double yesterdayClose) {
        // With yesterdayClose 10, max 10.5 and min 9.8, the distance is 0.5, giving {10.5, 9.5}.
        double distance = Math.max(Math.abs(max - yesterdayClose), Math.abs(min - yesterdayClose));
        if (distance == 0) {
            // All at the close: 10 gives {10.1, 9.9}. When the close is also 0, the distance stays
            // 0 and both limits are 0.
            distance = Math.abs(yesterdayClose) * 0.01;
        }
        return new double[]{yesterdayClose + distance, yesterdayClose - distance};
    }

    /**
     * A ratio as a percentage with two decimals: 0.0123 gives "1.23%".
     */
    public static String getPercentString(double ratio) {
        // Locale.US keeps the decimal point a dot whatever the device language.
        return String.format(Locale.US, "%.2f%%", ratio * 100);
    }

    public static float getPaintWidth(float textSize, String text) {
        // A new Paint is made on each call, so only the text size affects the result.
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        return paint.measureText(text);
    }

    public static float getTextWidth(Paint paint, String text) {
        return paint.measureText(text);
    }
}
