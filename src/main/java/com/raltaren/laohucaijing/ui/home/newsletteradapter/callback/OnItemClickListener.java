package com.raltaren.laohucaijing.ui.home.newsletteradapter.callback;

import android.view.View;

/**
 * recyecleview item view click callback listener
 *
 */
public interface OnItemClickListener<T> {
    /**
     * type lets one listener tell apart which kind of item or action was clicked.
     */
    void onItemClick(View view, T t, int type);
}
