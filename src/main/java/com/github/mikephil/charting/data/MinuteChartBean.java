/*
 * A holder with getters only; TimeDataManage reads time to split days, price and avgPrice for its
 * lines, and volume for its bars.
 */
package com.github.mikephil.charting.data;

/**
 * One minute of a time-share chart as the server sends it. time holds yyyyMMddHHmm (or HHmm when
 * the list covers one day).
 */
public class MinuteChartBean {
    private String time;
    private double price;
    private double avgPrice;
    private double volume;

    public String getTime() {
        return time;
    }

    public double getPrice() {
        return price;
    }

    public double getAvgPrice() {
        return avgPrice;
    }

    public double getVolume() {
        return volume;
    }
}
