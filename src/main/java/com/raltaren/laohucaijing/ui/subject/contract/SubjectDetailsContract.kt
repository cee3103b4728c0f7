/*
 * Declares the presenter requests and matching view callbacks for a subject detail screen:
 * details, article classes, a share-completed ad, following or unfollowing, and share statistics.
 * Each request takes a parameter map and reports back through its own View method.
 */
package com.raltaren.laohucaijing.ui.subject.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.ui.subject.bean.SubjectDetailsArticleClassBean
import com.raltaren.laohucaijing.ui.subject.bean.SubjectDetailsBean

interface SubjectDetailsContract {
    interface Presenter {
        fun postSubjectDetails(postMap: HashMap<String, Any>)

        fun postArticleClassLists(postMap: HashMap<String, Any>)

        fun getShareCompleteddAd(data:Map<String, Any>)

        /**
         * 关注或取消关注
         */
        fun postSubjectAttention(postMap: HashMap<String, Any>)

        fun shareCodeStatistics(data:Map<String, Any>)
    }

    interface View : BaseView {
        fun dataSubjectDetails(detailsBean: SubjectDetailsBean)
        fun dataArticleClassLists(dataBeans: MutableList<SubjectDetailsArticleClassBean>)
        fun successShareCompleteddAd(adBean: AdBean)

        /**
         * 请求成功，关注或取消关注
         */
        fun successSubjectAttention(code: Boolean,postMap: HashMap<String, Any>)

        fun successShareCodeStatistics(data:String)
    }
}
