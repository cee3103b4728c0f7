/*
 * Declares the research-report screen contract. Both refreshAc and getHavedColumn deliver a
 * Boolean, each to its own view callback: refreshAc and isShowColumn.
 */
package com.raltaren.laohucaijing.ui.main.contract

import com.raltaren.laohucaijing.base.BaseView

interface ResearchReportContract {

    interface View : BaseView {
        fun successHasNewArticle(hasNew: Boolean)
        fun refreshAc(hasColumn: Boolean)
        fun dataHotSearchTag(tags: List<String>)
        fun isShowColumn(isShow: Boolean)
    }

    interface Presenter {

        fun hasNewArticle(map: HashMap<String, Any>)

        fun refreshAc()
        fun hotSearchTag()
        fun getHavedColumn()
    }
}
