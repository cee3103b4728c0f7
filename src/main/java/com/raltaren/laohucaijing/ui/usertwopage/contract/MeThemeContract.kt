/*
 * Declares a view with a ColumnBean list callback and a noData callback, and a presenter that
 * takes a String-to-String map.
 */
package com.raltaren.laohucaijing.ui.usertwopage.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean

interface MeThemeContract {
    interface View : BaseView {
        fun successThemeLists(beans: List<ColumnBean>)
        fun noData()
    }

    interface Presenter {
        fun getThemeList(map: Map<String, String>)

    }
}
