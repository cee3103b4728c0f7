/*
 * Forces an unbounded height on every measure, so the list grows to hold all its rows and a
 * scrolling parent does the scrolling.
 */
package com.raltaren.laohucaijing.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that shows all its rows inside a scrolling parent and does not scroll itself.
 */
public class NoRecyclerView extends RecyclerView {

    public NoRecyclerView(Context context) {
        super(context);
    }

    public NoRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The given height spec is replaced. Integer.MAX_VALUE >> 2 still fits in the size bits of
        // a MeasureSpec, and with AT_MOST the list can take the full height of its rows however
        // little the parent offers.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
