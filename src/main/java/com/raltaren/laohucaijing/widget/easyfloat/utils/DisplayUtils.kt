/*
 * Converts dp to whole pixels, rounding by adding 0.5 before truncating: 3 dp at density 2.75
 * gives 8.75, so 8.
 */
package com.raltaren.laohucaijing.widget.easyfloat.utils

import android.content.Context

/**
 * Unit conversion for floats.
 */
object DisplayUtils {
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
