/*
 * Declares three topic article fetches: hot, latest hot and recommended. Each takes a loading
 * flag. The view has only one success and one no-data callback, so every fetch reports through
 * them.
 */
package com.raltaren.laohucaijing.ui.news.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean

interface AttentionArticleMoreContract {
    interface Presenter {
        /**
         * 获取专题下的热点资讯列表
         */
        fun getColumnHotNewsLists(mapData: Map<String, Any>, isShowLoading: Boolean)

        /**
         * 获取专题下的最新热点资讯列表
         */
        fun getDepthHotArticleLists(mapData: Map<String, Any>, isShowLoading: Boolean)

        /**
         * 获取推荐文章列表
         */
        fun getColumnRecommendArticle(mapData: Map<String, Any>, isShowLoading: Boolean)
    }

    interface View : BaseView {
        fun successArticles(data: List<NewsletterAndNewsBean>)
        fun noArticles()
    }
}
