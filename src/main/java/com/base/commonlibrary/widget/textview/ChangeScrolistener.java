/*
 * Both callbacks carry the zero-based index of a banner child, not its content.
 */
package com.base.commonlibrary.widget.textview;

/**
 * Hears a TextBannerView: a tap on the item shown (currentPosition) and each change of item
 * (scrolPosition).
 */
public interface ChangeScrolistener {
    void currentPosition(int position);

    void scrolPosition(int position);
}
