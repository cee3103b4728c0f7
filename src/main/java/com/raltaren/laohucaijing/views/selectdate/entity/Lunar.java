/*
 * Converts a Gregorian day to its lunar label. It hands the instant to the platform's
 * ChineseCalendar, then spells the lunar day from two fixed tables. It keeps no state, so calls
 * are independent.
 */
package com.raltaren.laohucaijing.views.selectdate.entity;

import android.icu.util.ChineseCalendar;
import android.os.Build;

import java.util.GregorianCalendar;

/**
 * The Chinese lunar date of a day, as a calendar cell shows it: the month's name on its first
 * day ("正月", "闰四月"), else the day ("初五", "廿三").
 */
public final class Lunar {
    /**
     * Indexed by ChineseCalendar.MONTH, which counts from 0, so index 0 is the first lunar month;
     * a leap month reads the same entry with a prefix.
     */
    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    /**
     * Index 0 is never read, because every branch below first maps the day into 1 to 10.
     */
    private static final String[] DIGITS = {"", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private Lunar() {
    }

    /**
     * month is 1-12; "" where the platform has no Chinese calendar (before Android 7).
     */
    public static String getLunarDate(int year, int month, int day) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return "";
        }
        ChineseCalendar lunar = new ChineseCalendar();
        // GregorianCalendar months count from 0, hence month - 1; the day starts at midnight in
        // the default time zone.
        lunar.setTimeInMillis(new GregorianCalendar(year, month - 1, day).getTimeInMillis());
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        if (lunarDay == 1) {
            String name = MONTHS[lunar.get(ChineseCalendar.MONTH)];
            return lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" + name : name;
        }
        if (lunarDay <= 10) {
            return "初" + DIGITS[lunarDay];
        }
        if (lunarDay < 20) {
            return "十" + DIGITS[lunarDay - 10];
        }
        if (lunarDay == 20) {
            return "二十";
        }
        // For day 23, 23 - 20 = 3 gives "廿" plus DIGITS[3], that is "廿三"; days 20 and 30 have
        // their own forms.
        if (lunarDay < 30) {
            return "廿" + DIGITS[lunarDay - 20];
        }
        return "三十";
    }
}
