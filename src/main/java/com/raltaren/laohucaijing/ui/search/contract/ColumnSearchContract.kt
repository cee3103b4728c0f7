/*
 * Declares a View and Presenter pair for searching columns and following them. The Presenter takes
 * request maps, and the View receives the resulting list with its search text, an empty-result
 * signal, or the outcome of a follow request.
 */
package com.raltaren.laohucaijing.ui.search.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean

interface ColumnSearchContract {
    interface View : BaseView {
        fun successSearchColumnContent(culomnDatas:List<ColumnBean>,searchContent:String)
        fun noSearchContent()
        /**
         * Reports the follow result together with the list position and theme id, so the matching
         * row can be updated.
         */
        fun successColumnAttention(isSuccess:Boolean,position: Int,isColl:Boolean,themeId:String)
    }

    interface Presenter {
        fun searchContent(postData: Map<String, Any>)
        fun columnAttention(dataMap:Map<String,Any>,position: Int)
    }
}
