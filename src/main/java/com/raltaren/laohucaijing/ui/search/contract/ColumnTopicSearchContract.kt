/*
 * Declares the View and Presenter pair for a combined column and topic search screen. Besides
 * searching, the Presenter manages hot tags, locally saved search history and topic follow
 * toggling. Each request has a success callback and, for tags and topic follows, a matching empty
 * or error callback on the View.
 */
package com.raltaren.laohucaijing.ui.search.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.column.bean.TopicBean
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean

import java.util.ArrayList
import java.util.HashSet

interface ColumnTopicSearchContract {
    interface View : BaseView {
        fun successColumnAttention(isSuccess: Boolean, position: Int, isColl: Boolean, themeId: String)
        fun successSearchTopicContent(topicDatas :List<TopicBean>, searchContent:String)
        fun successSearchColumnContent(culomnDatas:List<ColumnBean>,searchContent:String)
        fun noSearchContent()
        fun successHotNewsTag(datas:List<String>)
        fun nosHotNewsTag()
        fun successlocationNewsTag(datas:ArrayList<String>)
        fun nolocationSeachNewsTag()
        fun successTopicConcernOrCancel(isConcern: String,position: Int)
        fun errorTopicConcernOrCance(position: Int)
    }

    interface Presenter {
        /**
         * fromType is passed to the search, hot-tag and local-history calls, so one Presenter can
         * serve more than one kind of search.
         */
        fun searchContent(postData: Map<String, Any>,fromType:Int)
        fun columnAttention(dataMap: Map<String, Any>, position: Int)
        fun hotSearchTag(fromType: Int)
        /**
         * Takes the existing tag set plus the newest search text, so the saved history is built
         * from both.
         */
        fun saveLocalTagData(data:HashSet<String> ,latestSeachContent:String ,fromType: Int)
        fun locationSeachTag(fromType: Int)
        fun clearLocalTagData(fromType: Int)
        /**
         * The position is echoed back through successTopicConcernOrCancel or
         * errorTopicConcernOrCance, so the caller can update or restore that row.
         */
        fun postTopicConcernOrCancel(postData: Map<String, Any>,position: Int)


    }
}
