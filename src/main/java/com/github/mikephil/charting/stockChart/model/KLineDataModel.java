/*
 * Holds one bar's prices, volume and time; every field has only a getter, and getDateMills is the
 * one getter that computes its value.
 */
package com.github.mikephil.charting.stockChart.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One K-line bar as the server sends it. time holds yyyyMMdd, or yyyyMMddHHmm for minute periods
 * (separators allowed); dateMills, when sent, wins over time.
 */
public class KLineDataModel {
    private String time;
    private long dateMills;
    private double open;
    private double close;
    private double max;
    private double min;
    private double preClose;
    private double volumn;

    public String getTime() {
        return time;
    }

    public long getDateMills() {
        // Parses time lazily and caches the result in dateMills. Separators are stripped; twelve
        // or more digits are read down to the minute and fewer are read as a date, in the device's
        // default time zone. A failed parse returns 0 without caching, so it is tried again on the
        // next call.
        if (dateMills == 0 && time != null) {
            String digits = time.replaceAll("\\D", "");
            String pattern = digits.length() >= 12 ? "yyyyMMddHHmm" : "yyyyMMdd";
            try {
                dateMills = new SimpleDateFormat(pattern, Locale.CHINA)
                        .parse(digits.substring(0, Math.min(digits.length(), pattern.length()))).getTime();
            } catch (ParseException e) {
                return 0;
            }
        }
        return dateMills;
    }

    public double getOpen() {
        return open;
    }

    public double getClose() {
        return close;
    }

    public double getMax() {
        return max;
    }

    public double getMin() {
        return min;
    }

    public double getPreClose() {
        return preClose;
    }

    public double getVolumn() {
        return volumn;
    }
}
