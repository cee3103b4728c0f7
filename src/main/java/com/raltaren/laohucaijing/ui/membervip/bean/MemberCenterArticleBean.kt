/*
 * Parcelable record of one member-center article: newsId and productId default to 0, while title,
 * description and unlockTime may be null.
 */
package com.raltaren.laohucaijing.ui.membervip.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MemberCenterArticleBean (
        var newsId:Int = 0,
        var title:String?,
        var productId:Int = 0,
        val productName:String,
        val description:String?,
        var unlockTime:String?,



): Parcelable
