/*
 * Holds one headline recommendation entry that can be passed between Android components as a
 * Parcelable and shown in a multi-type list adapter. The item's view type is read from showType,
 * and an entry may carry an ad or a nested list of entries of the same type.
 */
package com.raltaren.laohucaijing.ui.headlines.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class HeavyRecommendOutBean(
    var id: Int = 0,//"主键",
    val subjectId: Int = 0,//"专题id",
    val subjectName: String?,//"专题名称",
    val productId: Int = 0,//"产品ID",
    val productName: String,//"产品名称",
    val title: String,//"主要内容",
    val newsId: Int = 0,//"新闻id",
    val isType: Int = 0,//"新闻类型",
    val isOriginal: Int = 0,//"是否原创",
    val publishTime: String,//"发布时间时间",
    val clickAmount: Int = 0,//"浏览量",
    var showType: Int = 0,
    val tagImage: String?,
    val publishTimeStr: String,//发布时间
    val images: String,
    var adBean: AdBean?,
    val list: List<HeavyRecommendOutBean>?
) : Parcelable, MultiItemEntity {

    /**
     * The adapter picks a layout from showType as is, with no check that it matches TYPE_DATA or
     * TYPE_AD.
     */
    override fun getItemType(): Int {
        return showType
    }

    companion object {
        const val TYPE_DATA = 0//资讯
        const val TYPE_AD = 1//广告

    }
}
