/*
 * Declares the View and Presenter pair for the home search screen. It covers newsletter, stock and
 * column searches, collect actions, share code statistics, and an ad shown after sharing. Search
 * results come back with the search text that produced them.
 */
package com.raltaren.laohucaijing.ui.search.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.kline.bean.StockRelationChartBean
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean

interface HomeSearchContract {
    interface View : BaseView {
        fun successSearchNewsLetters(datas:List<NewsletterAndNewsBean>,searchContent:String)
        fun successSearchStockList(chartBeans: List<StockRelationChartBean>, searchContent: String)
        fun successSearchContentColumn(datas:List<ColumnBean>,searchContent: String)
        /**
         * collectedSuccess and cacheCollectedSuccess carry the list position given to
         * collectedFlushNew and cacheCollectedFlushNew, so the right row can be refreshed.
         */
        fun collectedSuccess(currPostion:Int)
        fun cacheCollectedSuccess(currPostion:Int)
        fun noSearchContent()
        /**
         * Both share callbacks accept null values.
         */
        fun successShareCodeStatistics(codeCount: String?)
        fun successShareCompleteddAd(adBean: AdBean?)
    }

    interface Presenter {
        fun searchNewsLetters(postData: Map<String, Any>)
        fun collectedFlushNew(data:Map<String,String>,currPostion:Int)
        fun cacheCollectedFlushNew(data:Map<String,String>,currPostion:Int)
        fun searchStockList(data:Map<String,String>)
        fun searchContentColumn(postData: Map<String, String>)
        fun shareCodeStatistics(dataMap: Map<String, String>)
        fun getShareCompleteddAd(data:Map<String,String>)
    }
}
