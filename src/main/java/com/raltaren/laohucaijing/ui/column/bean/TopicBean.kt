/*
 * Holds one column topic record: its IDs, texts, counts and status flags. It can be passed between
 * Android components as a Parcelable. It also serves as a row in a multi-type list adapter, with
 * the row layout chosen by androidShowType.
 */
package com.raltaren.laohucaijing.ui.column.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.android.parcel.Parcelize

/**
 * Generates parcel writing and reading for every constructor property.
 */
@Parcelize
data class TopicBean(
    // 题材ID
    var topicProductId: String?,
    //栏目ID
    var topicId: String?,
    // 题材名称
    var topicProductNickname: String?,
    // 题材图片
    var topicImages: String?,
    // 题材描述
    var topicProductDescribe: String?,
    // 资讯数量
    var topicProductNum: Int = 0,
    // 点赞数量
    var topicProductZannum: Int = 0,
    // 题材相关资讯数量
    var topicProductNewsnum: Int = 0,
    // 栏目名称
    var topicName: String?,
    // 栏目创建时间
    var createTime: String?,
    // 栏目更新时间
    var updateTime: String?,
    // 发布状态
    var publishStatus: String?,
    // 推荐
    var recommend: String?,
    // 排序
    var sort: String?,
    // 最新资讯
    var reecntTitle: String?,
    // 分享URL
    val shareUrl: String?,
    // 栏目类型
    val topicType: Int = 0,
    // 0已关注，1未关注
    var isConcern: String = "0",
    // 列表排版类型，用作 item type
    var androidShowType: String = "1",
    // 栏目更新状态
    var updateNum: String = "0"
) : Parcelable, MultiItemEntity {
    /**
     * Parses androidShowType as the adapter item type. The default "1" gives type 1, and a
     * non-numeric value throws NumberFormatException.
     */
    open override fun getItemType(): Int {
        return androidShowType.toInt()
    }

    /**
     * These Int values match the "0" and "1" strings stored in isConcern, so convert before
     * comparing.
     */
    companion object {
        /**
         * 已经关注
         */
        const val HAVEDATTENTION = 0

        /**
         * 没有关注
         */
        const val NOHAVEDATTENTION = 1
    }
}
