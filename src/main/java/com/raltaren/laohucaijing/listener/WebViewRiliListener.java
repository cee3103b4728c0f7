/*
 * Two no-argument callbacks from web page content: the calendar action and the reward action.
 */
package com.raltaren.laohucaijing.listener;

public interface WebViewRiliListener {
    /**
     * 日历回调
     */
    void rili();

    /**
     * 打赏
     */
    void reportCallBack();


}
