/*
 * Single callback that implementers receive when a countdown has finished.
 */
package com.raltaren.laohucaijing.listener;

public interface CountdownListener {
    /**
     * 倒计时结束 的监听事件
     */
    void countdownFinished();

}
