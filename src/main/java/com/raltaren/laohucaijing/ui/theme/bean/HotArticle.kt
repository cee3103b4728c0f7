/*
 * Plain data holder for a single article string, not Parcelable.
 */
package com.raltaren.laohucaijing.ui.theme.bean

data class HotArticle(
    val article: String
)
