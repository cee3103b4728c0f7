/*
 * Declares the view and presenter halves of the attention headlines screen. The presenter sends
 * request maps for column recommendations, a header ad, the attention news list and a column
 * follow toggle. The view receives each result or a matching "no" callback, and dataContent gets
 * back the same postMap and postType the list was requested with.
 */
package com.raltaren.laohucaijing.ui.headlines.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.ui.headlines.bean.AttentionNewsBean
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean

import java.util.HashMap

interface HeadLinesAttentionContract {
    interface View : BaseView {
        fun dataColumnRecommends(columnRecommends: List<ColumnBean>)
        fun noColumnRecommends()
        fun successHeadAd(adBean: AdBean)
        fun noHeadAd()
        fun dataContent(
            attentionNewsBean: List<AttentionNewsBean>, postMap: HashMap<String, Any>, postType: Int
        )

        /**
         * fromRecy defaults to 0 and is passed through unchanged from postListColumnAttention.
         */
        fun successListColumnAttention(isConcern: Boolean, position: Int, fromRecy: Int = 0)
    }

    interface Presenter {
        fun postColumnRecommend(adMap: HashMap<String, Any>)
        fun postHeadAd(adMap: HashMap<String, Any>)
        fun postList(postMap: HashMap<String, Any>, postType: Int)
        fun postListColumnAttention(postMap: HashMap<String, Any>, position: Int, fromRecy: Int = 0)
    }
}
