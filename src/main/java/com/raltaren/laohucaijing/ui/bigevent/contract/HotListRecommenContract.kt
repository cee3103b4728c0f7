/*
 * Defines the View and Presenter pair for a recommended article list with column follows. The
 * follow result returns the position that was passed with the request.
 */
package com.raltaren.laohucaijing.ui.bigevent.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.column.bean.ColumnNewsBean

interface HotListRecommenContract {
    interface View : BaseView {
        fun dataArticles(beans: MutableList<ColumnNewsBean>)
        fun successThemeAttention(bool: Boolean, position: Int)
    }

    interface Presenter {
        fun postArticles(postMap: HashMap<String, Any>)
        fun postColumnAttention(postMap: HashMap<String, Any>, position: Int)
    }

}
