/*
 * Holds one pay-order rule for a VIP theme; the amount and timestamps are plain strings.
 */
package com.raltaren.laohucaijing.ui.membervip.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code; every field is required and non-null.
 */
@Parcelize
data class MemberVipColumnPayOrderGrade(
        var id: Int,
        var vipThemeId: String,
        var ruleId: Int,
        var ruleDesc: String,
        var ruleAmount: String,
        var createTime: String,
        var updateTime: String
):Parcelable
