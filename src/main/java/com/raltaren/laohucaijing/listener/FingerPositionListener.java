/*
 * Callback reporting a finger position together with an item position, both integers.
 */
package com.raltaren.laohucaijing.listener;

public interface FingerPositionListener {
    void fingerPosition(int position, int itemPosition);
}
