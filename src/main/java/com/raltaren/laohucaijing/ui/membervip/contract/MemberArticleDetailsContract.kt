/*
 * Declares the article details interfaces. The Presenter loads the article and related articles,
 * collects or cache-collects it, reports it, and fetches the bottom, related and share-complete
 * ads plus share statistics. The View receives each result, with no-argument callbacks for when
 * related articles or the bottom ad are absent.
 */
package com.raltaren.laohucaijing.ui.membervip.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.ui.membervip.bean.MemberArticle

/**
 * 文章详情
 */
interface MemberArticleDetailsContract {
    interface View : BaseView {
        fun dataArticleDetails(bean: MemberArticle)
        fun dataRelatedArticle(beanLists:  ArrayList<MemberArticle>)

        fun successNewsDetailsButtomAd(adBean: AdBean)
        fun noNewsDetailsButtomAd( )

        fun noRelatedArticle()
        /**
         * Unlike successNewsDetailsButtomAd, this callback and successShareCompleteddAd accept a
         * null AdBean, so implementations must handle null.
         */
        fun successRelatedAd(adBean: AdBean?)
        fun successCollectedArticle( )
        fun successCacheCollectArticle()            //直接收藏

        fun successShareCompleteddAd(adBean: AdBean?)
        fun successShareCodeStatistics(codeCount: String?)

    }

    interface Presenter {
        fun postArticleDetails(postMap: HashMap<String, Any>)
        fun postRelatedArticles(postMap: HashMap<String, Any>)
        fun postCollectedArticle(data: Map<String, Any>)
        fun postCacheCollectArticle(data: Map<String, Any>)//直接收藏
        fun reportArticle(dataMap: HashMap<String, Any>)

        fun getShareCompleteddAd(data: Map<String, String>)
        fun getRelatedAd(data: Map<String, String>)
        fun getNewsDetailsButtomAd(data: Map<String, Any>)
        fun shareCodeStatistics(data: Map<String, String>)

    }

}
