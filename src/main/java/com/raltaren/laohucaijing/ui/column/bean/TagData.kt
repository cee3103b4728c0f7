/*
 * Parcelable tag record in which id is the only non-null, read-only field, and every other field
 * is mutable and nullable.
 */
package com.raltaren.laohucaijing.ui.column.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TagData(
    val id:String,
    var name: String?,
    var createdate: String?,
    var type: String?,
    var isdeleted: String?,
    var uId: String?,
    var hot: String?,
    var isBbs: String?,
    var stockCode: String?,
    var belongName: String?
):Parcelable
