/*
 * Implemented by callers of setItemOnClickListener; position counts children from zero.
 */
package com.base.commonlibrary.widget.textview;

/**
 * A tap on a TextBannerView item: its text (null for custom views) and index.
 */
public interface ITextBannerItemClickListener {
    void onItemClick(String data, int position);
}
