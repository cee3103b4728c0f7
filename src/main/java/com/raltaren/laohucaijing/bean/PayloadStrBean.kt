/*
 * A Parcelable payload of three non-null strings declared var, so they can be reassigned after
 * construction.
 */
package com.raltaren.laohucaijing.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PayloadStrBean(var newsId: String, var type: String, var status: String) : Parcelable
