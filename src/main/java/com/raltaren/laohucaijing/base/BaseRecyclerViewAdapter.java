/*
 * A BaseQuickAdapter base that passes clicks to onItemClick with the item and adds an optional
 * header once attached. convert subtracts the header rows from the holder position, so bindView
 * sees the index into the data.
 */
package com.raltaren.laohucaijing.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A one-layout list whose rows are filled by bindView with their item and position in the data.
 */
public abstract class BaseRecyclerViewAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseRecyclerViewAdapter(int layoutResId) {
        super(layoutResId);
        setOnItemClickListener((adapter, view, position) -> onItemClick(getItem(position), position));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        View header = getHeaderView();
        // Added only when no header exists yet, so attaching the adapter again does not stack
        // copies of the header.
        if (header != null && getHeaderLayoutCount() == 0) addHeaderView(header);
    }

    /** The row shown above the items, or null for none. */
    public View getHeaderView() {
        return null;
    }

    /** Called with the tapped item and its position in the data. */
    public void onItemClick(T bean, int position) {
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // Example: with one header, the first data row has adapter position 1 and is bound with
        // position 0.
        bindView(helper, item, helper.getAdapterPosition() - getHeaderLayoutCount());
    }

    public abstract void bindView(BaseViewHolder holder, T bean, int position);
}
