package com.raltaren.laohucaijing.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A one-layout list whose rows are filled by bindView with their item and position in the data.
 */
public abstract class BaseRecyclerViewAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseRecyclerViewAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        bindView(helper, item, helper.getAdapterPosition() - getHeaderLayoutCount());
    }

    public abstract void bindView(BaseViewHolder holder, T bean, int position);
}
