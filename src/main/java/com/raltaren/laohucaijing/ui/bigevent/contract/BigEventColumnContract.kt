/*
 * Defines the View and Presenter pair for a column screen: column and article recommendations, a
 * head ad, and list follow actions. Column recommendations and the head ad each have a separate
 * "no data" callback, noColumnRecommends and noHeadAd. Article results return with their loadType
 * and postMap.
 */
package com.raltaren.laohucaijing.ui.bigevent.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.ui.column.bean.ColumnNewsBean
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean

interface BigEventColumnContract {
    interface View : BaseView {
        fun noColumnRecommends()
        fun dataColumnRecommends(beans: List<ColumnBean>)
        fun dataArticleRecommends(beans: List<ColumnNewsBean>, loadType: Int, postMap: HashMap<String, Any>)
        fun successHeadAd(bean: AdBean)
        fun noHeadAd()
        fun successListColumnAttention(bool: Boolean, position: Int, fromRecy: Int=0)
    }

    interface Presenter {
        /**
         * This is the only request here with no parameters, and its result arrives through
         * dataColumnRecommends or noColumnRecommends.
         */
        fun postColumnRecommend()
        fun postArticleRecommend(postMap: HashMap<String, Any>, loadType: Int)
        fun postHeadAd(postMap: HashMap<String, Any>)
        fun postListColumnAttention(postMap: HashMap<String, Any>, position: Int, fromRecy: Int=0)
    }

}
