/*
 * Declares the presenter and view pair for the full column list. The presenter loads column pages
 * and toggles following. The view gets mapData and loadType back with each page so it can match
 * the result to its request.
 */
package com.raltaren.laohucaijing.ui.column.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean

interface AllColumnContract {
    interface Presenter {
        /**
         * 栏目列表
         */
        fun getMainColumnLists(
            mapData: Map<String, Any>,
            loadType: Int,
            isShowLoading: Boolean
        )

        //关注（不关注）
        fun columnAttention(dataMap: Map<String, Any>, position: Int)
    }

    interface View : BaseView {
        //栏目成功
        fun successMainColumnLists(beans: List<ColumnBean>, mapData: Map<String, Any>, loadType: Int)

        //关注成功
        fun successColumnAttention(isSuccess: Boolean, position: Int, isColl: Boolean, themeId: String)

    }
}
