/*
 * Declares the View and Presenter pair for news search, with hot tags and a local search history.
 * Results and tags reach the View through success callbacks or their no-data counterparts.
 */
package com.raltaren.laohucaijing.ui.search.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean

import java.util.ArrayList
import java.util.HashSet

interface NewsSearchContract {
    interface View : BaseView {
        fun successSearchNews(datas: List<NewsletterAndNewsBean>, searchContent: String)

        fun noSearchContent()
        fun successHotNewsTag(datas:List<String>)
        fun nosHotNewsTag()
        fun successlocationNewsTag(datas:ArrayList<String>)
        fun nolocationSeachNewsTag()
    }

    interface Presenter {
        /**
         * Unlike the tag methods, the search request also takes a fromType.
         */
        fun searchNews(postData: Map<String, Any>,fromType:Int)
        fun hotSearchNewsTag(mapData:Map<String,String>)
        fun saveLocalTagData(data:HashSet<String> ,latestSeachContent:String )
        fun locationSeachNewsTag()
        fun clearLocalTagData()

    }
}
