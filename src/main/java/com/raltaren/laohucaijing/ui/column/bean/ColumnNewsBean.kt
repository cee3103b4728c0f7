/*
 * Parcelable news row for a multi-type list adapter, whose view type is read straight from
 * showType. Because isType and adBean have no defaults, every construction must pass them
 * explicitly.
 */
package com.raltaren.laohucaijing.ui.column.bean

import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class ColumnNewsBean(
    var newsId: Int = 0,
    val productId: Int = 0,
    //产品名称
    val productName: String = "",
    //产品logo
    val productImages: String = "",
    //发布时间
    val publishTime: String = "",
    val publishTimeStr: String = "",
    //内容图片
    val images: String = "",
    //标题
    val title: String = "",
    //内容
    val description: String? = "",
    val tags: String? = "",
    val tegsInfo: String? = "",
    //是否有权限读取、
    var isConcern: Boolean = false,

    //0为栏目下资讯，1为今日股评
    val isType: Int,

    var adBean: AdBean?,

    var showType: Int = TYPE_DATA,
    // 浏览量
    var clickAmount: Int = 0

) : Parcelable, MultiItemEntity {

    /**
     * Values for showType. getItemType returns them unchanged, so the adapter must register its
     * layouts under these same numbers.
     */
    companion object {
        const val TYPE_DATA = 0
        const val TYPE_AD = 1
        const val TYPE_AD_SDK = 2
    }
    /**
     * With the TYPE_DATA default, a row built without a showType is shown as a plain news item.
     */
    override fun getItemType(): Int {
        return showType
    }
}
