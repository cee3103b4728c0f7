/*
 * Declares the Presenter and View interfaces for the Hushen screen. The Presenter side requests
 * banners, member columns, hot-search tags and the two Kline lists. The View side, a BaseView,
 * receives each result or a no-argument callback.
 */
package com.raltaren.laohucaijing.ui.membervip.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.membervip.bean.HotSearchBean
import com.raltaren.laohucaijing.ui.membervip.bean.KlineNorthListBean
import com.raltaren.laohucaijing.ui.news.bean.XNewsBanner
import com.raltaren.laohucaijing.ui.theme.bean.ColumnVipBean

/**
 * 沪深模块
 */
interface MainHushenContract {
    interface View : BaseView {
        fun successNewsBanners(beanLists: List<XNewsBanner>)
        fun dataMemberColumnList(beanLists:  List<ColumnVipBean>)
        fun nosHotNewsLetterTag()
        fun successHotNewsLetterTag(datas: List<String>)
        fun successMarketDetails(detailsBean: HotSearchBean)

        fun noDateList()
        fun noBanner()

        fun successNorthList(bean: List<KlineNorthListBean>)
    }

    interface Presenter {
        fun postBanner(postMap: HashMap<String, Any>)
        /**
         * Takes a read-only String-to-String map, unlike postBanner, which takes a HashMap with
         * Any values.
         */
        fun hotSearchNewsLettersTag(postMap: Map<String, String>)
        fun postMemberColumnList()

        fun getKlineSearchHome()
        fun getKlineNorthList()

    }

}
