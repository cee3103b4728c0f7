/*
 * Holds one time-share point with public fields; the price stays a string and is read as a number
 * on demand.
 */
package com.raltaren.laohucaijing.views.minute_hour.entity;

/**
 * One minute of a time-share line: time, price (as sent), change from the base price, running
 * sum and average.
 */
public class MinuteHourBean {
    public String price;
    public String time;
    /**
     * A ratio, as getPercentString expects: 0.0123 means 1.23%.
     */
    public double percent;
    public double total;
    public double average;

    /**
     * The price as a number, 0 when it cannot be read.
     */
    public double getPrice() {
        // A null price throws NullPointerException in parseDouble and text such as "-" throws
        // NumberFormatException. Both give 0.
        try {
            return Double.parseDouble(price);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public double getPercent() {
        return percent;
    }

    public String getTime() {
        return time;
    }
}
