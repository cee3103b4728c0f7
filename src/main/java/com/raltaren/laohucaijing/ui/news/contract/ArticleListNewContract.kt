/*
 * Declares article and banner requests, with view callbacks for articles, banners and a separate
 * no-banner case. postArticles takes a loadType and an id that picks the list kind. dataArticles
 * receives the postMap and loadType along with an ad flag.
 */
package com.raltaren.laohucaijing.ui.news.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.news.bean.XNewsBanner

interface ArticleListNewContract {
    interface Presenter {
        //更新文章列表
        fun postArticles(
            postMap: HashMap<String, Any>,
            loadType: Int,//小于1是刷新，大于1是加载更多
            id:Int//类型 1资讯列表，2研报列表
        )

        //获取顶部banner轮播图
        fun postBanners(postMap: HashMap<String, Any>)
    }

    interface View : BaseView {
        //页面文章列表数据返回
        fun dataArticles(
            beans: ArrayList<NewsletterAndNewsBean>,
            postMap:HashMap<String, Any>,
            loadType: Int,
            isshowAd: Boolean
        )

        //获取顶部banner轮播图成功
        fun dataBanners(banners: List<XNewsBanner>)

        fun noBanner()
    }
}
