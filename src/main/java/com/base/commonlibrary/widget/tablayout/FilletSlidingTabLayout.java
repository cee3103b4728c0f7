/*
 * A SlidingTabLayout that adds nothing of its own and keeps all of the superclass's behaviour.
 */
package com.base.commonlibrary.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A SlidingTabLayout for rounded ("fillet") tab bars; the rounding comes from its background.
 */
public class FilletSlidingTabLayout extends SlidingTabLayout {

    public FilletSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
