/*
 * Converts between density-independent units and pixels for the seek bars.
 */
package com.base.commonlibrary.widget.seekbar;

import android.content.Context;

/**
 * Unit conversion for the seek bars.
 */
public final class Utils {
    private Utils() {
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. Example: 3dp at density 1.5 is
        // 4.5 + 0.5 = 5px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
