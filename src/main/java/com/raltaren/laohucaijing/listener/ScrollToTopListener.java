/*
 * Single no-argument callback asking the implementer to scroll back to the top.
 */
package com.raltaren.laohucaijing.listener;

public interface ScrollToTopListener {
    void scrolltoTop();
}
