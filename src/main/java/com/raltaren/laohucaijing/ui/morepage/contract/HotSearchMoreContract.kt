/*
 * Pairs the hot-search presenter with its view. The company and people requests each report back
 * through their own callback, either with a NewsBean list or with a no-data signal.
 */
package com.raltaren.laohucaijing.ui.morepage.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.news.bean.NewsBean

interface HotSearchMoreContract {

    interface  Presenter{
        fun getHotSearchCompanys(data:Map<String,Any>)
        fun getHotSearchPeoples(data:Map<String,Any>)
    }
    interface  View:BaseView{
        fun successHotSearchCompanys(beans:List<NewsBean>)
        fun successHotSearchPeoples(beans:List<NewsBean>)
        fun noHotSearchPeoplesData()
        fun noHotSearchCompanysData()
    }
}
