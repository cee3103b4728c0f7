/*
 * Declares a View and Presenter pair that runs two searches, one for capital figures and one for
 * listed companies. Each result comes back as an ArrayList together with the search text that was
 * used.
 */
package com.raltaren.laohucaijing.ui.search.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.search.bean.CompanySearchBean
import com.raltaren.laohucaijing.ui.search.bean.PeopleSearchBean

import java.util.ArrayList
import java.util.HashMap

interface SearchContractNew {
    interface View : BaseView {
        fun successSearchCapitalFigure(data: ArrayList<PeopleSearchBean>,searchContent:String)
        fun successSearchListedCompany(data: ArrayList<CompanySearchBean>,searchContent:String)
    }

    interface Presenter {
        fun searchCapitalFigure(data: HashMap<String,String>)
        /**
         * Unlike the other methods here, this name starts with a capital letter, and implementers
         * must use it as it stands.
         */
        fun SearchListedCompany(data: HashMap<String,String>)
    }

}
