/*
 * Compares a date with the current clock and uses the largest whole unit that fits. Once the gap
 * reaches 30 days it shows the plain date instead.
 */
package com.raltaren.laohucaijing.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * How long ago a time was: "刚刚", "5分钟前", "3小时前", "2天前", else the date.
 */
public final class TimeBeforeUtil {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private TimeBeforeUtil() {
    }

    public static String format(Date date) {
        if (date == null) {
            return "";
        }
        long delta = System.currentTimeMillis() - date.getTime();
        // A future date gives a negative delta, which is below a minute and so reads as just now.
        if (delta < MINUTE) {
            return "刚刚";
        }
        if (delta < HOUR) {
            // Integer division truncates: 119 seconds shows as 1 minute, and 47 hours shows as 1
            // day.
            return delta / MINUTE + "分钟前";
        }
        if (delta < DAY) {
            return delta / HOUR + "小时前";
        }
        if (delta < 30 * DAY) {
            return delta / DAY + "天前";
        }
        // A new formatter on each call, because SimpleDateFormat is not thread-safe and cannot be
        // shared as a static.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
