/*
 * Declares the interfaces for the column details screen. The Presenter fetches the details, the
 * latest and previous article lists, the follow operation, a share-complete ad and share
 * statistics. The View gets one callback per result, plus errorMemBerColumnDetails.
 * dataLatestStudyLists also receives the request HashMap, so the view can tell which parameters
 * produced the list.
 */
package com.raltaren.laohucaijing.ui.membervip.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.ui.membervip.bean.MemberArticle
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean

/**
 * 品牌专栏-》专栏详情
 */
interface MemBerColumnDetailsContract {
    interface View : BaseView {
        fun dataMemBerColumnDetails(bean: ColumnBean)
        fun dataLatestStudyLists(beanLists:  ArrayList<MemberArticle>,postMap: HashMap<String, Any>)
        fun dataPreviousReviewsLists(beanLists:  ArrayList<MemberArticle>)

        fun errorMemBerColumnDetails()
        fun successColumnAttention(isAttention:Boolean)
        //分享完成广告
        fun successShareCompleteddAd(adBean: AdBean)
        //分享次数统计
        fun successShareCodeStatistics(codeCount: String )

    }

    interface Presenter {
        fun postFollowOperations(postMap: HashMap<String, Any>)
        fun postMemBerColumnDetails(postMap: HashMap<String, Any>)
        fun postLatestStudyLists(postMap: HashMap<String, Any>)
        fun postPreviousReviewsLists(postMap: HashMap<String, Any>)

        fun getShareCompleteddAd(data: Map<String, String>)
        /**
         * Takes Map<String, Any>, while getShareCompleteddAd takes Map<String, String>.
         */
        fun shareCodeStatistics(data: Map<String, Any>)


    }

}
