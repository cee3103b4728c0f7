/*
 * Declares separate company and people lookups: each presenter method takes an Any-valued map and
 * an isShowLoading Boolean, and the view has one list callback for each kind.
 */
package com.raltaren.laohucaijing.ui.usertwopage.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.search.bean.CompanySearchBean
import com.raltaren.laohucaijing.ui.search.bean.PeopleSearchBean

interface MeCollectionRelationChartContract {
    interface View : BaseView {
        fun successCompanys(beans: List<CompanySearchBean>)
        fun successPeoples(beans: List<PeopleSearchBean>)
    }

    interface Presenter {
        fun getCompanys(map: Map<String, Any>,isShowLoading:Boolean)
        fun getPeoples(map: Map<String, Any>,isShowLoading:Boolean)
    }
}
