/*
 * Formats times for chart labels. A new SimpleDateFormat on each call means no formatter is shared
 * between threads.
 */
package com.github.mikephil.charting.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DataTimeUtil {

    /**
     * Formats epoch milliseconds with a SimpleDateFormat pattern such as "yyyy-MM-dd".
     */
    public static String commonTimeToTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
