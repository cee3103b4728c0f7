/*
 * Carries one member-center column entry; expiry and unlock times stay nullable strings.
 */
package com.raltaren.laohucaijing.ui.membervip.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * id and status default to 0; describe is the only String field that cannot be null.
 */
@Parcelize
data class MemberCenterColumnBean(
        var expireTime: String?,//    到期时间
        var id: Int = 0,
        var images: String?,
        var productName: String?,
        var status: Int = 0,
        val describe: String,
        var unlockTime: String?//    解锁到期时间
):Parcelable
