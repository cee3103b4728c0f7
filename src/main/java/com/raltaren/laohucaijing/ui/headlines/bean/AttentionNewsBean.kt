/*
 * Holds one followed-news list item, which can be passed between Android components as a
 * Parcelable and tells a multi-type list adapter which layout to use through its type field.
 */
package com.raltaren.laohucaijing.ui.headlines.bean

import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity

import kotlinx.android.parcel.Parcelize

/**
 * @Description:  关注 数据classBean
 */
@Parcelize
data class  AttentionNewsBean (
        var newsId : Int = 0,
        val productId : Int = 0,
        val productName : String? = "",
        val description : String? = "",
        val productImages : String? = "",
        val tags : String? = "",
        val publishTime : String? = "",
        val publishTimeStr : String? = "",
        val images : String? = "",
        val title : String? = "",
        var isConcern : Boolean = false,
        val clickAmount : Int = 0,
        val articleStatus : Int = 2,
        val isBuy : Int = 0,
        val lockNum : Int = 0,
        val type : Int,
        val isType : Int = 0

): Parcelable, MultiItemEntity {
    /**
     * Layout kind codes that type is expected to carry, one for each item layout.
     */
    companion object {

         const val ELSE_DATA: Int = 0   // 其他
         const val ONE_DATA: Int = 1   // 带缩略图
         const val COLUMN_DATA: Int= 2   // 栏目
         const val AUTHORITY_DATA: Int = 3  // 不带缩略图
         const val MEMBER_DATA : Int = 5  // 会员
    }

    /**
     * The multi-item adapter calls this to pick a layout, so type should match one of the codes
     * above.
     */
    override fun getItemType(): Int {
        return  type
    }


    /**
     * Zero flags that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return  0
    }
}
