/*
 * No-argument callback fired when an item in the recycler list is clicked.
 */
package com.raltaren.laohucaijing.listener;

/**
 * 策略中心点击事件
 */

public interface SearchASearchHotSpotItemOnLicklListener {
    void recyclerItemOnClick();
}
