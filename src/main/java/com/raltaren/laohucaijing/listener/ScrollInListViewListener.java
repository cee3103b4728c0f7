/*
 * Callbacks for a list scroll state flag plus touch down and up.
 */
package com.raltaren.laohucaijing.listener;

/**
 * 底部弹窗listview 内快速滑动表
 */

public interface ScrollInListViewListener {
    void scrollIn(boolean b);

    void actionDown();

    void actionUp();
}
