/*
 * Declares the View and Presenter pair for searching listed companies. It adds online results,
 * local history with add and clear, and a request for a web page URL. The URL is returned to the
 * View together with its title.
 */
package com.raltaren.laohucaijing.ui.search.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.search.bean.CompanySearchBean

interface SearchListedCompanyContract {

    interface View : BaseView {
        /**
         * Unlike the online result list, the local history list may arrive as null, so
         * implementers must handle that case.
         */
        fun getLocationSearchHistory(queryBeans: List<CompanySearchBean>?)

        fun getOnLineSearchHistory(queryBeans: List<CompanySearchBean>)

        fun noDataOnLine()

        fun noDataLocation()

        fun clearSuccess()

        fun successH5Url(strUrl: String,title:String)
    }

    interface Presenter {

        fun getOnlineList(data: MutableMap<String, String>)

        fun addHotSearch(data: MutableMap<String, String>)

        fun getLocationList()

        //本地缓存的数据
        fun addLoactionHistory(querys: List<CompanySearchBean>)

        fun clearLoactionHistory()

        /**
         * The title is passed in here and handed back unchanged with the URL through successH5Url.
         */
        fun getH5Url(data:MutableMap<String, String> ,title:String )
    }

}
