package com.raltaren.laohucaijing.ui.membervip.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 我的购买类型
 */
@Parcelize
data class MePoughtBean (
        var consumeAmount:String?,
        val effectTime:String, //	生效时间
        val id:Int=0,
        val memberId:Int=0,
        val orderId:String, //	订单号
        val productName:String,
        val remainAmount:String,
        val consumeDesc:String, //	说明
        val themeImage:String, //	图片url
        val title:String,   //文章标题
        val type:Int = 0,
        val consumeType: Int = 0,
        val vipNewsId:Int = 0,
        val vipThemeId:Int =0,
): Parcelable
