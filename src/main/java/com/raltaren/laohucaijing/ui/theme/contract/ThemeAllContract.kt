/*
 * Declares the view and presenter pair for listing theme categories. The presenter fetches the
 * categories and hands the list to the view callback.
 */
package com.raltaren.laohucaijing.ui.theme.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.theme.bean.ThemeClassification

/**
 * 描述：首页-主题-全部
 */

interface ThemeAllContract {

    interface View : BaseView {
        //获取主题分类内容
        fun successThemeClassification(dataBean: List<ThemeClassification>)
    }

    interface Presenter {
        //获取主题分类
        fun getThemeClassification()
    }
}
