/*
 * Turns chart numbers into display text.
 */
package com.github.mikephil.charting.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtils {

    /**
     * The value rounded half up to precision decimals, e.g. (2.345, 2) gives "2.35"; "--" for a
     * value that is not a number, such as a rate over a zero open.
     */
    public static String keepPrecisionR(double value, int precision) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "--";
        }
        // BigDecimal.valueOf goes through the double's shortest decimal text, so 2.345 rounds to
        // 2.35 instead of 2.34 as its binary value would.
        return BigDecimal.valueOf(value).setScale(precision, RoundingMode.HALF_UP).toPlainString();
    }
}
