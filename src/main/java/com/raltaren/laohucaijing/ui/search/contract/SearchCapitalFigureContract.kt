/*
 * Declares the View and Presenter pair for searching capital figures. Results are kept as online
 * lists and local history lists, and each has a no-data callback, while clearing the history
 * reports back through clearSuccess.
 */
package com.raltaren.laohucaijing.ui.search.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.search.bean.PeopleSearchBean

interface SearchCapitalFigureContract {

    interface View : BaseView {
        fun getLocationSearchHistory(queryBeans: List<PeopleSearchBean>)

        fun getOnLineSearchHistory(queryBeans: List<PeopleSearchBean>)

        fun noDataOnLine()

        fun noDataLocation()

        fun clearSuccess()
    }

    interface Presenter {

        /**
         * The request maps are mutable, unlike the read-only maps used by most other search
         * contracts.
         */
        fun getOnlineList(data: MutableMap<String, String>)

        fun addHotSearch(data: MutableMap<String, String>)

        fun getLocationList()

        //本地缓存的数据
        fun addLoactionHistory(querys: List<PeopleSearchBean>)

        /**
         * Clearing local history is reported through the View's clearSuccess.
         */
        fun clearLoactionHistory()

    }

}
