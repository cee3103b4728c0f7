/*
 * Changes only measuring, so the view takes the size its parent offers instead of keeping the
 * video's aspect ratio.
 */
package com.raltaren.laohucaijing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that fills all the space it is given (the video stretches), for full-screen ads.
 */
public class CustomVideoView extends VideoView {

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a wanted size of 0, getDefaultSize returns the spec size for EXACTLY and AT_MOST
        // but 0 for UNSPECIFIED. Inside an unbounded parent the view therefore measures zero in
        // that direction.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
