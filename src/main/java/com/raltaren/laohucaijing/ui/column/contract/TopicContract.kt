/*
 * Pairs a view and presenter for the topic screen: the user's followed topics, recommended topics,
 * and following or unfollowing. Requests carry a position plus a flag or source tag that the
 * presenter hands back unchanged, so the view can tell which list and row a reply belongs to.
 */
package com.raltaren.laohucaijing.ui.column.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.column.bean.AttentionTopicBean
import com.raltaren.laohucaijing.ui.column.bean.TopicBean

/**
 * 话题
 */
interface TopicContract {

    interface View : BaseView {
        /**
         * 我关注的话题
         */
        fun dataMeAttentionTopic(datas: AttentionTopicBean,position:Int,isType:Boolean)
        /**
         * Called after a failed followed-topics request; position carries that request's page
         * index.
         */
        fun noMeAttentionTopic(position: Int,isType:Boolean)

        /**
         * 推荐话题
         */
        fun dataRecommend(datas: List<TopicBean>)

        /**
         * 关注
         */
        fun successTopicConcernOrCancel(isConcern:String,position: Int,fromType:String)
        fun errorTopicConcernOrCance(position: Int,fromType:String)

    }

    interface Presenter {
        /**
         * 我关注的话题
         */
        fun postMeAttentionTopic(postData: Map<String, Any?>,isType:Boolean)

        /**
         * 推荐话题
         */
        fun postRecommend(postData: Map<String, Any?>)

        /**
         * 关注
         */
        fun postTopicConcernOrCancel(postData: Map<String, Any?>,position: Int,fromType:String)

    }
}
