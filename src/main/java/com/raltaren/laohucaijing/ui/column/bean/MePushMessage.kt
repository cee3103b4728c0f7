/*
 * Plain data holder of a NewsletterAndNewsBean list plus two counters defaulting to zero.
 */
package com.raltaren.laohucaijing.ui.column.bean

data class MePushMessage(
    val list: List<NewsletterAndNewsBean> = ArrayList(),
    val sysNotRead: Int = 0,
    val totalAll: Int = 0,
)
