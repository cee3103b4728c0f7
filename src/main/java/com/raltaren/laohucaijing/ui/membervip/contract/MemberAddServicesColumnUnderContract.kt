/*
 * Declares the interfaces for an article list under an added-services column. The View receives
 * the ArrayList together with the request HashMap, or a no-argument noData call.
 */
package com.raltaren.laohucaijing.ui.membervip.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.membervip.bean.MemberArticle

interface MemberAddServicesColumnUnderContract {
    interface View : BaseView {
        fun dataVipColumnServerArticleLists(beanLists:  ArrayList<MemberArticle>,postMap: HashMap<String, Any>)
        fun noData()

    }

    interface Presenter {
        fun postVipColumnServerArticleLists(postMap: HashMap<String, Any>)

    }

}
