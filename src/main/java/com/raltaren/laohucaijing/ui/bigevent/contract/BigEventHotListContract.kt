/*
 * Defines the View and Presenter pair for the hot list screen. Each Presenter request matches a
 * View callback: banners, timely hot items, articles, authority top columns, article
 * recommendations, an ad, column or theme follows, and hot-word newsletter tags. Only banners have
 * a separate empty callback, noBanner. The follow callbacks return position and fromRecy, matching
 * the request's parameters.
 */
package com.raltaren.laohucaijing.ui.bigevent.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.ui.bigevent.bean.TimelyHotBean
import com.raltaren.laohucaijing.ui.column.bean.ColumnNewsBean
import com.raltaren.laohucaijing.ui.news.bean.XNewsBanner
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean

interface BigEventHotListContract {
    interface View : BaseView {
        fun noBanner()
        fun dataHotListBanners(beans: List<XNewsBanner>)
        fun dataTimelyHotLists(beans: List<TimelyHotBean>)
        fun dataArticles(beans: MutableList<ColumnNewsBean>)
        fun dataAuthorityTopLists(beans: ArrayList<ColumnBean>)
        fun dataArticleRecommends(beans: List<ColumnNewsBean>, loadType: Int, postMap: HashMap<String, Any>)
        fun dataAd(bean: AdBean)
        fun successColumnAttention(bool: Boolean, position: Int, fromRecy: Int = 0)
        fun successThemeAttention(bool: Boolean, position: Int, fromRecy:Int=0)
        fun successHotNewsLetterTag(datas: List<String>)
    }

    interface Presenter {
        fun postHotListBanners(postMap: HashMap<String, Any>)
        /**
         * Takes no postMap, and its result comes back as TimelyHotBean items through
         * dataTimelyHotLists.
         */
        fun postTimelyHotLists()
        fun postArticles(postMap: HashMap<String, Any>)
        fun postAuthorityTopLists(postMap: HashMap<String, Any>)
        fun postArticleRecommend(postMap: HashMap<String, Any>, loadType: Int)
        fun postAd(postMap: HashMap<String, Any>)
        fun postColumnAttention(postMap: HashMap<String, Any>, position: Int, fromRecy: Int = 0)
        fun postThemeAttention(postMap: HashMap<String, Any>, position: Int, fromRecy: Int=0)
        //热词快讯
        fun hotSearchNewsLettersTag(postMap: Map<String, String>)
    }

}
