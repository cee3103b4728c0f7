// Stand-in for CalendarView (com.haibin), which no registry serves: only the members this app calls.
package com.haibin.calendarview;

/** One day; month counts from 1. */
public class Calendar {
    private final int year;
    private final int month;
    private final int day;

    /**
     * Only this package builds days here, while the real class has public setters.
     */
    Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
