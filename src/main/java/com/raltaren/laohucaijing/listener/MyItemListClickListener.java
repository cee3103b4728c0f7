/*
 * Callback receiving the integer index of the clicked classify item.
 */
package com.raltaren.laohucaijing.listener;

public interface MyItemListClickListener {
    void onItemClickClassify(int i);
}
