/*
 * Declares requests for the article list, the research report list and the top banner, with a view
 * callback for each result. Report requests take String values while the others take Any.
 * dataArticleList also receives postData beside the list.
 */
package com.raltaren.laohucaijing.ui.news.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.news.bean.XNewsBanner

interface ArticleListContract {
    interface Presenter {
        /**
         * 请求新闻列表数据
         */
        fun postArticleList(postData: Map<String, Any>, isShowLoading: Boolean)

        //获取研报列表
        fun getResearchReportsLists(dataJson: Map<String, String>)

        //获取顶部banner轮播图
        fun getNewsBanner(data: Map<String, Any>)
    }

    interface View : BaseView {
        /**
         * 页面文章列表数据返回
         */
        fun dataArticleList(data: List<NewsletterAndNewsBean>,postData:Map<String, Any>)

        //获取顶部banner轮播图成功
        fun successNewsBanners(newsBanners: List<XNewsBanner>)

        //研报列表返回
        fun getResearchReportListSuccess(lists: List<NewsletterAndNewsBean>)
    }
}
