/*
 * Holds one entry of the timely hot list. @Parcelize generates the Parcelable code, and
 * contentType, title and creatTime have no defaults, so they must be supplied.
 */
package com.raltaren.laohucaijing.ui.bigevent.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class TimelyHotBean(
    val newsId: Int = 0,
    val productName: String = "",
    val contentType: Int,
    val isType: Int = 0,
    val labeId: Int = 0,
    val title: String,
    val creatTime: String,
    var clickAmount: Int = 0
) : Parcelable
