package com.raltaren.laohucaijing.ui.membervip.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * buyType tells which fields apply: 1 for a paid column, 2 for a news unlock; it defaults to 0.
 */
@Parcelize
data class PayOrderCompleted(
        val themeDescribe: String?, //    专栏描述
        val newsId: String?,// 快讯id
        val themeTitle: String?,//    专栏名称
        val themeId: String?,//    专栏ID
        val newsTitle: String?,//    快讯标题
        val buyType: Int = 0 //    购买类型 1: 付费专栏 2: 快讯付费解锁
):Parcelable
