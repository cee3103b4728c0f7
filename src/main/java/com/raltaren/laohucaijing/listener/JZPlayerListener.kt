/*
 * Declares one callback that gives the implementer a MyJZVDStd instance.
 */
package com.raltaren.laohucaijing.listener

import com.raltaren.laohucaijing.views.MyJZVDStd

interface JZPlayerListener {
    fun JZPlayerView(bean: MyJZVDStd)
}
