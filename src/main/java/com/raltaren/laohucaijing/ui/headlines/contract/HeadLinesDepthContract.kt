/*
 * Pairs the view and presenter for the depth headlines screen. Banners arrive through dataBanners
 * or noBanner, and articles through dataArticles along with their request map and postType. postAd
 * takes an already loaded mutable ArrayList, so the presenter can insert an item before handing
 * the list on.
 */
package com.raltaren.laohucaijing.ui.headlines.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.news.bean.XNewsBanner

import java.util.ArrayList
import java.util.HashMap

interface HeadLinesDepthContract {
    interface View : BaseView {
        fun dataBanners(banners: List<XNewsBanner>)
        fun noBanner()
        fun dataArticles(
            articles: List<NewsletterAndNewsBean>, postMap: HashMap<String, Any>, postType: Int
        )
    }

    interface Presenter {
        fun postBanners(postMap: HashMap<String, Any>)
        fun postAd(
            articles: ArrayList<NewsletterAndNewsBean>, postMap: HashMap<String, Any>, postType: Int
        )

        fun postArticle(postMap: HashMap<String, Any>, postType: Int)
    }
}
