/*
 * Declares the View and Presenter pair for newsletter search. It covers the search itself, collect
 * actions, hot tags and a local search history. Every tag request has both a data callback and a
 * no-data callback on the View.
 */
package com.raltaren.laohucaijing.ui.search.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean

import java.util.ArrayList
import java.util.HashSet

interface NewsLetterSearchContract {
    interface View : BaseView {
        fun successSearchNewsLetters(datas: List<NewsletterAndNewsBean>,searchContent: String)
        fun collectedSuccess(currPostion:Int)
        fun cacheCollectedSuccess(currPostion:Int)
        fun noSearchContent()
        fun successHotNewsLetterTag(datas:List<String>)
        fun nosHotNewsLetterTag()
        fun successlocationNewsLettersTag(datas:ArrayList<String>)
        fun nolocationSeachNewsLettersTag()
    }

    interface Presenter {
        fun searchNewsLetters(postData: Map<String, Any>)
        fun collectedFlushNew(data:Map<String,String>,currPostion:Int)
        fun cacheCollectedFlushNew(data:Map<String,String>,currPostion:Int)
        fun hotSearchNewsLettersTag(mapData:Map<String,String>)
        /**
         * The local history is saved from the current tag set plus the latest search text. Reading
         * it back goes through locationSeachNewsLettersTag, and clearing it goes through
         * clearLocalData.
         */
        fun saveLocalTagData(data:HashSet<String> ,latestSeachContent:String )
        fun locationSeachNewsLettersTag()
        fun clearLocalData()
    }
}
