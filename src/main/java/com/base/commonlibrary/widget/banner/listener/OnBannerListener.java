/*
 * Receives the index in the banner's picture list of the page that was tapped.
 */
package com.base.commonlibrary.widget.banner.listener;

/**
 * A tap on a Banner page, by its position in the data.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
