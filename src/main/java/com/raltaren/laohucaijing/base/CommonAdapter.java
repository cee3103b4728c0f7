/*
 * Base ListView adapter over one mutable list. Subclasses change getData's list directly, then
 * call notifyDataSetChanged, since the list itself sends no notice.
 */
package com.raltaren.laohucaijing.base;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter over the list getData returns; subclasses make the rows.
 */
public abstract class CommonAdapter<T> extends android.widget.BaseAdapter {
    private final List<T> data = new ArrayList<>();

    public List<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with items when the list changes.
        return position;
    }
}
