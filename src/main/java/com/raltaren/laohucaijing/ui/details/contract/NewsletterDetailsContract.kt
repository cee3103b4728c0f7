/*
 * Declares the contract between the newsletter details screen and its presenter. Each Presenter
 * method takes a map of request parameters. Each has matching View callbacks that report a result,
 * an empty result or a failure.
 */
package com.raltaren.laohucaijing.ui.details.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.column.bean.TopicBean

interface NewsletterDetailsContract {
    interface View : BaseView {
        /*成功获取资讯详情*/
        fun successNewsletterDetail(bean: NewsletterAndNewsBean)
        /*成功获取资讯相关推荐列表*/
        fun successRecommendedArticles(beans: List<NewsletterAndNewsBean>)
        /*没有推荐内容*/
        fun noData()

        /*获取话题详情成功*/
        fun dataTopicDetails(bean: TopicBean)

        /*分享完成后的广告信息回调*/
        fun successShareCompleteddAd(adBean: AdBean)
        /*收藏结果回调*/
        fun collectedSuccess()
        /*离线收藏结果回调*/
        fun cacheCollectedSuccess();
        /*分享积分信息上传结果*/
        fun successShareCodeStatistics(codeCount: String?);
        /**
         * Receives the type value that was sent with the concern request; it is passed back only
         * when the server answers with the success code.
         */
        fun successTopicConcernOrCancel(isConcern:String);
        /**
         * Called both when the concern request errors and when its response code is not the
         * success code.
         */
        fun errorTopicConcernOrCance();
    }

    interface Presenter {
        /*获取资讯详情*/
        fun getNewsletterDetail(data: Map<String,Any?>, isShowLoading:Boolean)

        /*获取资讯相关的推荐资讯列表*/
        fun getRecommendedArticles(map: Map<String?,String?>)
        /*获取分享完成后的广告信息*/
        fun getShareCompleteddAd(data: Map<String?,String?>)
        /*收藏后的数据更新和回调*/
        fun collectedFlushNew(data: Map<String?,String?>)
        /*离线收藏成功后的数据更新和回调*/
        fun cacheCollectedFlushNew(data: Map<String?,String?>)

        /*分享积分信息上传*/
        fun shareCodeStatistics(dataMap:Map<String?,String?>)

        /**
         * The map's type entry must hold a String, because the success path casts it to one.
         */
        fun postTopicConcernOrCancel(postData: Map<String?, Any?>)
        fun postTopicDetails(postData: Map<String?,Any?>)
    }
}
