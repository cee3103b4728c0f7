/*
 * Declares a view with a PeopleSearchBean list callback and a noData callback, and a presenter
 * that takes a String-to-String map.
 */
package com.raltaren.laohucaijing.ui.usertwopage.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.search.bean.PeopleSearchBean

interface MeRelationChartPeopleContract {
    interface View : BaseView {
        fun successPeoples(beans: List<PeopleSearchBean>)
        fun noData()
    }

    interface Presenter {
        fun getPeoples(map: Map<String, String>)
    }
}
