/*
 * A ListView that adds nothing to it: both constructors pass straight to ListView, so all
 * scrolling and touch handling is ListView's own.
 */
package com.raltaren.laohucaijing.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of a table whose rows scroll sideways together; its touches are watched by the screen.
 */
public class GestureListView extends ListView {

    public GestureListView(Context context) {
        super(context);
    }

    public GestureListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
