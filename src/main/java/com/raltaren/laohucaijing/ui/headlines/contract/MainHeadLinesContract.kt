/*
 * Declares the main headlines screen's view and presenter: head titles, hot newsletter search tags
 * or their absence, and whether a column is shown.
 */
package com.raltaren.laohucaijing.ui.headlines.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.headlines.bean.HeadTitleTypeBean

interface MainHeadLinesContract {
    interface View : BaseView {
        fun successHeadTitle(stringList: List<HeadTitleTypeBean>)
        fun nosHotNewsLetterTag()
        fun successHotNewsLetterTag(datas: List<String>)
        fun isShowColumn(showColumn: Boolean)
    }

    interface Presenter {
        fun getHeadLineTitle()
        /**
         * This takes a Map<String, String>, unlike the HashMap<String, Any> used by the other
         * contracts here.
         */
        fun hotSearchNewsLettersTag(postMap: Map<String, String>)
        fun getHavedColumn()
    }
}
