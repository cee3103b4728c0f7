// Stand-in for CalendarView (com.haibin), which no registry serves: only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Vertical container of the calendar and the content under it. */
public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the real layout, this one never expands or collapses.
        setOrientation(VERTICAL);
    }
}
