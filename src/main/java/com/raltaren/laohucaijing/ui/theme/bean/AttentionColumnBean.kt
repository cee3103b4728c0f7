/*
 * Parcelable holder pairing a count string, which defaults to "0", with a list of ColumnBean
 * entries.
 */
package com.raltaren.laohucaijing.ui.theme.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AttentionColumnBean(
    val num: String="0",
    val list: ArrayList<ColumnBean> = arrayListOf(),
) : Parcelable
