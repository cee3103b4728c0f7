/*
 * Declares a view with a CompanySearchBean list callback and a noData callback, and a presenter
 * that takes a String-to-String map.
 */
package com.raltaren.laohucaijing.ui.usertwopage.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.search.bean.CompanySearchBean

interface MeRelationChartCompanyContract {
    interface View : BaseView {
        fun successCompanys(beans: List<CompanySearchBean>)
        fun noData()
    }

    interface Presenter {
        fun getCompanys(map: Map<String, String>)
    }
}
