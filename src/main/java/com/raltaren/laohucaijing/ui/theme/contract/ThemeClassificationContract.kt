/*
 * Declares the view and presenter pair for one theme category page. The presenter loads that
 * category's themes from a request map and follows or unfollows the theme at a list position, then
 * reports back to the view.
 */
package com.raltaren.laohucaijing.ui.theme.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean

/**
 * @description:主题-分类
 */

interface ThemeClassificationContract {
    interface View : BaseView {

        //获取分类内容的主题
        fun successClassificationContent(data: List<ColumnBean>);

        //主题关注
        fun successThemeAttention(success: Boolean, position: Int, isColl: Boolean)

    }

    interface Presenter {

        //获取分类内容的主题
        fun getClassificationContent(map: Map<String, String>);

        //主题关注
        fun themeAttention(dataMap: Map<String, Any>, position: Int)
    }

}
