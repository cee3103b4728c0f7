// Stand-in for CalendarView (com.haibin), which no registry serves: only the members this app calls.
package com.haibin.calendarview;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The row of seven days, Sunday first, of the week that holds the selected day. */
public class WeekViewPager extends LinearLayout {
    private final CalendarView calendarView;
    private java.util.Calendar selected = java.util.Calendar.getInstance();

    WeekViewPager(CalendarView calendarView) {
        super(calendarView.getContext());
        this.calendarView = calendarView;
        setOrientation(HORIZONTAL);
        showWeek();
    }

    /** Shows the week of the given day (month from 1) and selects it; tells the listener if asked. */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll, boolean invokeListener) {
        // smoothScroll is ignored and the row is rebuilt at once, while the real pager can animate
        // to the week.
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, day);
        select(date, invokeListener, false);
    }

    private void select(java.util.Calendar date, boolean notify, boolean isClick) {
        selected = date;
        showWeek();
        if (notify && calendarView.selectListener != null) {
            calendarView.selectListener.onCalendarSelect(new Calendar(date.get(java.util.Calendar.YEAR),
                    date.get(java.util.Calendar.MONTH) + 1, date.get(java.util.Calendar.DAY_OF_MONTH)), isClick);
        }
    }

    private void showWeek() {
        removeAllViews();
        java.util.Calendar day = (java.util.Calendar) selected.clone();
        // The week always starts on Sunday here, while the real view lets the week start be
        // configured.
        day.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - day.get(java.util.Calendar.DAY_OF_WEEK));
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < 7; i++) {
            java.util.Calendar date = (java.util.Calendar) day.clone();
            boolean isSelected = date.get(java.util.Calendar.DAY_OF_YEAR) == selected.get(java.util.Calendar.DAY_OF_YEAR)
                    && date.get(java.util.Calendar.YEAR) == selected.get(java.util.Calendar.YEAR);
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, padding, 0, padding);
            cell.setText(String.valueOf(date.get(java.util.Calendar.DAY_OF_MONTH)));
            cell.setTextColor(isSelected ? Color.rgb(0x37, 0x8E, 0xE1) : Color.rgb(0x33, 0x33, 0x33));
            cell.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
            cell.setOnClickListener(v -> select(date, true, true));
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }
}
