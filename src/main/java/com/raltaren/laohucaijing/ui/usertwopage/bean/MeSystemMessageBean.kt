/*
 * Parcelable system-message record whose parcel code is generated by @Parcelize; the Int fields
 * default to 0 when not supplied.
 */
package com.raltaren.laohucaijing.ui.usertwopage.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MeSystemMessageBean(
    val content: String?,
    val createTime: String?,
    val global: Int = 0,
    val id: Int = 0,
    val title: String?,
    val type: Int = 0,
    val url: String?
) : Parcelable
