/*
 * Declares how the main search screen and its presenter talk to each other. Each of the three
 * presenter requests is answered on the view by either a success callback with data or a matching
 * no-data callback.
 */
package com.raltaren.laohucaijing.ui.main.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.main.bean.MaximumDepthBean
import com.raltaren.laohucaijing.ui.news.bean.NewsBean

interface MainSearchASearchContract {

    interface View : BaseView {

        /**
         * Receives one item, not the list the request returns.
         */
        fun successMaximumDepth(bean: MaximumDepthBean)
        fun successHotSearchPeoples(beans: List<NewsBean>)
        fun successHotSearchCompanys(beans: List<NewsBean>)
        fun noHotSearchCompanysData()
        fun noHotSearchPeoplesData()
        fun noMaximumDepthData()
    }

    interface Presenter {
        fun getMaximumDepth(data: Map<String, Any?>)
        fun getHotSearchPeoples(data: Map<String, Any?>)
        fun getHotSearchCompanys(data: Map<String, Any?>)
    }
}
