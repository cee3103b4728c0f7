package com.base.commonlibrary.utils

import android.content.Context

/**
 * dp to pixels, rounded.
 */
fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

/**
 * Receiver form of [dp2px] (`context.dp2px(10f)`).
 */
@JvmName("dp2pxOf")
fun Context.dp2px(dp: Float): Int = dp2px(this, dp)

/**
 * Pixels to dp.
 */
fun px2dp(context: Context, px: Float): Float = px / context.resources.displayMetrics.density
