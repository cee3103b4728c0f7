/*
 * Parcelable record of one item's ids, type, description, title, link, images and an Int hot
 * field.
 */
package com.raltaren.laohucaijing.ui.theme.bean

import android.os.Parcelable
import com.raltaren.laohucaijing.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Every property has a default, so Kotlin can call the constructor with no arguments.
 */
@NoArgAllOpen
@Parcelize
data class ColumnVipBean(
    val id: Int = 0,
    val infoId: Int = 0,
    val type: Int = 0,
    val descr: String = "",
    val title: String = "",
    val linkUrl: String = "",
    val images: String = "",
    val hot: Int = 0,
) : Parcelable
