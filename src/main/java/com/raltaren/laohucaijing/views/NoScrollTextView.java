/*
 * Ignores every request to move its scroll offset, so the text stays where it was laid out.
 */
package com.raltaren.laohucaijing.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose text never scrolls inside it: tapping a link in a row cut to a few lines leaves
 * the text where it is.
 */
public class NoScrollTextView extends AppCompatTextView {

    public NoScrollTextView(Context context) {
        super(context);
    }

    public NoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Left empty, so every scrollTo call is ignored and the offset never changes. This includes
     * calls TextView makes itself to bring a tapped link or point into view.
     */
    @Override
    public void scrollTo(int x, int y) {
    }
}
