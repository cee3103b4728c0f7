package com.raltaren.laohucaijing.ui.column.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable list item that the adapter renders as one of several row kinds, chosen by isType.
 * Many properties are var so list state such as isAlreadyLooked and status can change in place
 * after loading.
 */
@NoArgAllOpen
@Parcelize
data class NewsletterAndNewsBean(

    val newsId: String?,
    var clickAmount: Int = 0,
    var publishTime: String?,
    val publishTimeStr: String?,
    var images: String?,
    var title: String?,
    var uName: String?,
    var content: String?,  //快讯详情字段
    var imId: String?,
    var flashUrl: String?,
    var description: String?,//专栏，晚间新闻字段
    var shareUrl: String?,
    var relationUrl: String?,
    var imagesWidth: Int? = 0,
    var relationTitle: String?,
    val updateNum: Int = 0,
    var headTime: String? = "",
    var isAlreadyLooked: Boolean = false,
    var isNextRed: Boolean = false,
    var requireStatus: String? = "0", //会员入口：0未解锁，1解锁成功，【后台获取默认是0】
    //0 原文 ；1-晚间新闻 ；2.专栏，需从relationUrl进入内容 ；3.已认证的专家发表的文章详情 详情接口：flash/getDetail【根据id】是否认证通过；
    // 4.文章待审核，id是用户的，5. 会员入口显示，6.实景广告  7-快讯点赞页面
    var isType: String = "2",
    val showTagType: String = "3",//	Number	快讯入口标签类型：3不显示；0、1、2显示
    var isConcern: Boolean = false,  //是否关注，0未关注 1已关注

    var infoId: String?,   //后台 relationId
    var relationType: String?,// 资讯类型(1:预习中心;2:技术;3:价格;4:点评;5:私人分析;6:专家推荐;7:直播间;8:课堂;9:行业要闻;10:公司要闻;11:新股发行;12:隔夜要闻)
    val productId: String,
    var productName: String?,
    var oriUrl: String?,   // 原始新闻链接
    var voiceUrl: String, //快讯播报链接
    var newsSoure: Int,  //新闻来源(0.本媒体;1.第三方平台；2.数据报告)
    var tagImage: String?,
    var newId: String,   //快讯id
    var desc: String,    //描述

    var stockInfo: String,  //个股id+名称 分开 以@分割
    var url: String,//快讯跳转地址
    var adBean: AdBean?,//首页实景广告
    var status: Int = 0,  //收藏 状态(0-未收藏，1-已收藏)
    var doIng: Int = 0,    //启动隔夜解读页面显示，0不显示 1显示

    var list: List<TagData>? = arrayListOf(),
    val isMorning: String = "0",  //早晨5要第二页隔夜解读前期只显示，后期只显示根据选中栏目加载

) : Parcelable, MultiItemEntity {
    // The adapter picks the row layout from isType; a value that is no whole decimal number, like
    // "", takes the TYPE_NEWS_COLUMN layout of the default "2".
    override fun getItemType(): Int = isType.toIntOrNull() ?: TYPE_NEWS_COLUMN

    // These values must match the strings stored in isType, since itemType is parsed from it.
    // Types 4 and 7, listed beside isType, have no constant here.
    companion object {
        const val TYPE_NEWSLETTERS = 1     //新闻快讯
        const val TYPE_NEWS_COLUMN = 2     //专栏，从relationUrl进入（隔夜解读）
        const val TYPE_MEMBER_ARTICLE = 3        //3.已认证的专家发表的文章详情
        const val TYPE_MEMBER_FEE = 5        //会员入口显示
        const val TYPE_AD = 6  //首页实景广告
        const val TYPE_NEWS_ORIGINAL = 0

    }

}
