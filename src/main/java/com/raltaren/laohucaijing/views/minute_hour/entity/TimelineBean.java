/*
 * Holds the time-share rows as parsed, each row a list of strings.
 */
package com.raltaren.laohucaijing.views.minute_hour.entity;

import java.util.List;

/**
 * Time-share data as sent: rows of [time, price, ...].
 */
public class TimelineBean {
    private List<List<String>> arraydata;

    public List<List<String>> getArraydata() {
        return arraydata;
    }
}
