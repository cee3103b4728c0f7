/*
 * Defines the View and Presenter pair for an authority screen: a top column list, a news list
 * loaded by loadType, and column follow requests. Callbacks to the View carry the postMap,
 * loadType, position or fromRecy values, matching the request parameters.
 */
package com.raltaren.laohucaijing.ui.bigevent.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.column.bean.ColumnNewsBean
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean

interface BigEventAuthorityContract {
    interface View : BaseView {
        fun dataAuthorityTopLists(beans: ArrayList<ColumnBean>)
        fun dataAuthorityLists(beans: ArrayList<ColumnNewsBean>, postMap: HashMap<String, Any>, loadType: Int)
        /**
         * fromRecy defaults to 0, so callers that pass only bool and position still compile.
         */
        fun successThemeAttention(bool: Boolean, position: Int, fromRecy: Int = 0)
    }

    interface Presenter {
        fun postAuthorityTopLists(postMap: HashMap<String, Any>)
        fun postAuthorityLists(postMap: HashMap<String, Any>, loadType: Int)
        fun postColumnAttention(postMap: HashMap<String, Any?>, position: Int, fromRecy: Int = 0)
    }

}
