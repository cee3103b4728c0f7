/*
 * Models one row of the home page's multi-type list, which holds an ad, a news item or a hot-topic
 * list. getItemType returns showType, so the adapter uses that number to pick the row layout.
 */
package com.raltaren.laohucaijing.ui.news.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.bean.NoArgAllOpen
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.subject.bean.SubjectDetailsBean
import kotlinx.android.parcel.Parcelize

/**
 *首页--列表
 */
@NoArgAllOpen
@Parcelize
data class ArticleListAllBean (

    var showType: Int,//类型 0是资讯，1是热点，2是查看全部，3是广告

    //广告
    var adBean: AdBean?=null,


    //资讯
    val newsBean: NewsletterAndNewsBean?=null,

    //热点
    val subjectList: ArrayList<SubjectDetailsBean>?=null

) : Parcelable, MultiItemEntity {
    companion object{
        /**
         * The view-type values for showType. getItemType passes showType through unchanged, so a
         * value outside 0 to 3 matches none of these constants.
         */
        const val TYPE_NEWS = 0
        const val TYPE_SUBJECT = 1
        const val TYPE_LOOK_ALL = 2
        const val TYPE_AD = 3
    }

    override fun getItemType(): Int {
        return showType
    }
}
