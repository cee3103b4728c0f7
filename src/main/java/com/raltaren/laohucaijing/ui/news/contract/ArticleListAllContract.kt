/*
 * Declares the home-list requests for the first page, bottom load-more and following a topic. The
 * view callbacks deliver hot topics, article rows and follow results.
 */
package com.raltaren.laohucaijing.ui.news.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.news.bean.ArticleListAllBean
import com.raltaren.laohucaijing.ui.subject.bean.SubjectDetailsBean

interface ArticleListAllContract {
    interface Presenter {

        //首页列表
        fun postFristPageArticles(postData: Map<String, Any>)


        //底部加载更多
        fun postButtomArticles(postMap: HashMap<String, Any>)


        //热点关注
        fun postSubjectAttention(postMap: HashMap<String, Any>, position: Int)

    }

    interface View : BaseView {

        //首页-热点👌
        fun dataHotsSubjects(beans: ArrayList<SubjectDetailsBean>)

        //首页列表
        fun dataFristArticles(
            beans: List<ArticleListAllBean>,
            isHavedButtom: Boolean
        )

        /**
         * Unlike the other article callbacks, this one takes a nullable list, so any
         * implementation must handle null.
         */
        fun dataButtomArticles(beans: List<ArticleListAllBean>?)

        fun successSubjectAttention(isAttention: Boolean, position: Int)

        //底部加载更多
        fun dataArticles(
            beans: List<ArticleListAllBean>,
            postMap: HashMap<String, Any>,
            loadType: Int,
            isHavedTop: Boolean,
            isHavedButtom: Boolean
        )

    }
}
