/*
 * Pairs a view and presenter for loading topic categories and following or unfollowing one,
 * passing the tapped list position through each request.
 */
package com.raltaren.laohucaijing.ui.column.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.column.bean.TopicBean

/**
 * 话题分类
 */
interface TopicClassificationContract {

    interface View : BaseView {
        //话题分类
        fun dataTopicLists(datas: List<TopicBean>)

        //成功关注
        fun successTopicConcernOrCancel(isConcern:String,position:Int)
        /**
         * Called on a non-200 reply or a failed request, with the same position.
         */
        fun errorTopicConcernOrCance(position:Int)
    }

    interface Presenter {
        //话题分类
        fun postTopicLists(postData: Map<String, Any?>)

        //关注或者取消关注
        fun postTopicConcernOrCancel(postData: Map<String, Any?>,position: Int)
    }
}
