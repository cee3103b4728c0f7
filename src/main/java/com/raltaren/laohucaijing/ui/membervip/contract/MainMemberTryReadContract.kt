/*
 * Declares the trial-read interfaces: the Presenter takes one parameter map, and the View gets
 * either a read-only article list or a no-argument noDateList call.
 */
package com.raltaren.laohucaijing.ui.membervip.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.membervip.bean.MemberArticle

/**
 * 体验专区
 */
interface MainMemberTryReadContract {
    interface View : BaseView {
        fun dataMemberTryReads(beanLists: List<MemberArticle>)
        fun noDateList()
    }

    interface Presenter {
        fun postMemberTryReadLists(postMap: HashMap<String, Any>)
    }

}
