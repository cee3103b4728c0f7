/*
 * Callback delivering a single integer height value to the implementer.
 */
package com.raltaren.laohucaijing.listener;

public interface HeightListener {
    /**
     * 高度
     */
   void height(int HeightListener);

}
