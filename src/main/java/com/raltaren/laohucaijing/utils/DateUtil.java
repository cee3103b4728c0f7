/*
 * Formats and parses the server's date strings with a fresh SimpleDateFormat on every call, so no
 * formatter is shared between threads. Readers return null, an empty string or 0 on unreadable
 * input, except timeString1, which throws.
 */
package com.raltaren.laohucaijing.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server writes them: days "yyyy-MM-dd", times "yyyy-MM-dd HH:mm:ss".
 */
public final class DateUtil {
    private static final String DAY = "yyyy-MM-dd";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private DateUtil() {
    }

    /**
     * Today, "yyyy-MM-dd".
     */
    public static String getTime() {
        return new SimpleDateFormat(DAY, Locale.CHINA).format(new Date());
    }

    /**
     * Now, "yyyy-MM-dd HH:mm:ss".
     */
    public static String getTimeStr() {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(new Date());
    }

    /**
     * " 星期X" of a time, "" when it cannot be read.
     */
    public static String getWeekDay(String time) {
        Date date = stringToDate(time);
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so minus 1 indexes WEEK, which
        // starts at 星期日.
        return " " + WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" time as a Date, null when it cannot be read.
     */
    public static Date stringToDate(String time) {
        if (time == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(TIME, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" time shortened to "yyyy-MM-dd HH:mm".
     */
    public static String timeString1(String time) throws ParseException {
        Date date = new SimpleDateFormat(TIME, Locale.CHINA).parse(time);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * Milliseconds of a "yyyy-MM-dd" day (or a time starting with one), 0 when it cannot be read.
     */
    public static long timeToLong(String day) {
        // Shorter strings cannot hold a day; longer ones are cut to their first ten characters, so
        // a full time gives the midnight of its day.
        if (day == null || day.length() < DAY.length()) {
            return 0;
        }
        try {
            // The result is that midnight in the device's default time zone, in milliseconds since
            // the epoch.
            return new SimpleDateFormat(DAY, Locale.CHINA).parse(day.substring(0, DAY.length())).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
