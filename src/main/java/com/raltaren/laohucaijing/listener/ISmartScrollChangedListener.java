/*
 * Callbacks fired when a scrolling view reaches its bottom or top edge.
 */
package com.raltaren.laohucaijing.listener;

public interface ISmartScrollChangedListener {

    void onScrolledToBottom();

    void onScrolledToTop();
}
