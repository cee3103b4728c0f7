/*
 * Declares two callbacks, columnAttention and jumpColumnDetails, each given a ColumnBean and its
 * list position.
 */
package com.raltaren.laohucaijing.listener

import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean

interface MainColumnTopRecommendListener {
    fun columnAttention(bean: ColumnBean, position: Int)
    fun jumpColumnDetails(bean: ColumnBean, position: Int)
}
