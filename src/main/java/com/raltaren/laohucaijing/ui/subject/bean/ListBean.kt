/*
 * Carries one entry's ids, product name, title and type, parcelable for passing between Android
 * components.
 */
package com.raltaren.laohucaijing.ui.subject.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ListBean(
    var newsId: Int,
    val productId: Int,
    val productName: String,
    val title: String,
    val isType: Int
) : Parcelable
