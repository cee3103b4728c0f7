/*
 * Declares two article fetches, latest hot and recommended. Each is paired on the view with a
 * success callback and a no-data callback. Both fetches take a loading flag.
 */
package com.raltaren.laohucaijing.ui.news.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean

interface AttentionArticleContract {
    interface Presenter {
        /**
         * 获取最新热点文章列表
         */
        fun getDepthHotArticleLists(mapData: Map<String, Any>, isShowLoading: Boolean)

        /**
         * 获取推荐文章列表
         */
        fun getColumnRecommendArticle(
            mapData: Map<String, Any>,
            isShowLoading: Boolean,
            isManualUpdate: Boolean
        )
    }

    interface View : BaseView {
        /**
         * 获取最新热点文章列表成功
         */
        fun successDepthHotArticleLists(beans: List<NewsletterAndNewsBean>)

        /**
         * 获取最新热点文章列表数据为null
         */
        fun noDepthHotArticleLists()

        /**
         * 获取推荐文章列表成功
         */
        fun successThemeRecommendArticles(
            data: List<NewsletterAndNewsBean>,
            isManualUpdate: Boolean
        )

        /**
         * 获取推荐文章列表为null
         */
        fun noThemeRecommendArticles()
    }
}
