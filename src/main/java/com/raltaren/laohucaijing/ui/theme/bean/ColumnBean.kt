package com.raltaren.laohucaijing.ui.theme.bean

import android.os.Parcelable
import com.raltaren.laohucaijing.bean.NoArgAllOpen
import com.raltaren.laohucaijing.ui.membervip.bean.MemberArticle
import kotlinx.android.parcel.Parcelize

//主题列表
@NoArgAllOpen
@Parcelize
data class ColumnBean(
    val id: Int = 0,
    val infoId: Int = 0,
    val type: Int = 0,
    val themeId: Int = 0,
    val descr: String? = "",
    val title: String? = "", //主题名称
    val linkUrl: String? = "",
    var images: String? = "",
    val productName: String? = "",
    val publishTimeStr: String? = "",//投诉持续时间
    val productDescribe: String? = "", //投诉描述
    val hot: Int = 0, //是否为热门主题产品1热门，0非热门
    var bigImages: String? = "", //投诉背景图片
    val bgImages: String? = "", //投诉背景图片
    val descrBrief: String? = "",
    val smallImages: String? = "",
    var productNum: Int = 0,
    val newNum: Int = 0,
    val status: Int = 0,
    val isPayMonthly: Int,
    val clickAmount: Int,

    //是否显示主题桔状态(不管是不是vip都显示)
    val publishStatus: Int = 0, // 投诉持续时间   1发布中  2 即将发布   3已发布   4导购（看下面）
    val buttonStatus: Int = 0, // 1 普通投3个主题  2投诉主题  3导购    0不显示
    val createTime: String? = "",
    val updateTime: String? = "",
    val updateNum: Int = 0,
    val productZannum: Int = 0,
    val shareUrl: String? = "",
    var isConcern: Boolean = false, //是否关注
    var showMore: Boolean = false,
    var ids: String? = "",
    val themeType: String? = "0", //主题类型 商品 文章对应0,1,2
    var list: List<MemberArticle>? = mutableListOf(),
    var lockNum: String? = "0",//锁定数量
    val isVip: String? = "0", //是否是vip
    val payDescription: String? = "", // 导购主题 导购描述
    val rechargeId: String? =  "",//导购id
    val rechargeAmount: String? =  "", // 导购价格
    val themeDetailUrl: String? =  "", // 分享连接地址
    val detailUrl: String? =  ""// web加载
) : Parcelable
