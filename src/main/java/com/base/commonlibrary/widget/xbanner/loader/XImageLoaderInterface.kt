/*
 * Each banner item takes two steps: an empty view of type T is created, which may be null, and
 * then an item object is bound into it.
 */
package com.base.commonlibrary.widget.xbanner.loader

import android.content.Context
import android.view.View

/**
 * Makes and fills the view of one banner item.
 */
interface XImageLoaderInterface<T : View> {
    fun createImageView(context: Context): T?
    fun displayImage(context: Context, bean: Any, childView: T)
}
