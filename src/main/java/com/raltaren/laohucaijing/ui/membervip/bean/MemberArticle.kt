/*
 * Holds one member article record, with its price, stock and read-access fields, and lets it pass
 * between Android components: @Parcelize generates the Parcelable writing and reading code from
 * the primary constructor properties.
 */
package com.raltaren.laohucaijing.ui.membervip.bean

import android.os.Parcelable
import com.raltaren.laohucaijing.bean.NoArgAllOpen
import com.raltaren.laohucaijing.ui.column.bean.TagData
import kotlinx.android.parcel.Parcelize

/**
 * Only clickAmount and isConcern are var, and as data class properties they take part in equals,
 * hashCode and copy, so changing either one after the instance is stored in a hash-based
 * collection breaks lookup there. lockNum and isVip default to the string "0", not a number.
 */
@NoArgAllOpen
@Parcelize
data class MemberArticle(
    val newsId: String,
    val productId: String,
    var clickAmount: String? = "0",
    val productName: String,
    val shortContent: String,
    val createTime: String?,
    val publishTime: String?,
    val publishTimeStr: String?,
    val description: String?,
    var isConcern: Boolean? = false,
    val images: String?,
    val lastModifyTime: String?,
    val title: String?,
    val pdfUrl: String?,
    val tags: String?,
    val pstatusId: String?,
    val editor: String?,
    val uName: String?,
    val tagId: String?,
    val hotStatus: String?,
    val content: String?,
    val htmlUrl: String?,
    val type: String?,
    val remark: String?,
    val lockNum: String = "0",
    val oriUrl: String?,
    val list: List<TagData>? = null,
    val showTagType: String?,
    val rechargeAmount: String,
    val rechargeId: String,
    val newsRechargeId: String,
    val newsRechargeAmount: String,
    val shareUrl: String,
    val stringTime: String?,
    val isVip: String = "0",
    val backType: String?,
    val isBuy: String?,
    val stockName:String?,//名称
    val stockGrowthRate:String?,//涨幅
    val stockCode:Int?,

    val tryRead :Int?,//是否可试读
    val isPayMonthly :Int?,//是否开通月度会员
    val productImages :String?,//列表图片
    val tryReadImages :String?,//试读图片

    ):Parcelable
