/*
 * Pairs a presenter that fetches MaximumDepthBean items from a string-only parameter map with a
 * view that receives either the list or a no-data signal.
 */
package com.raltaren.laohucaijing.ui.morepage.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.main.bean.MaximumDepthBean

interface MaximumdepthMoreContract {
    interface  Prensenter{
        fun getMaximumDepth(data: Map<String, String>)
    }
    interface View:BaseView{
        fun successMaximumDepth(beans:List<MaximumDepthBean>)
        fun noMaximumDepthData()
    }
}
