/*
 * Defines the contract for the topic detail screen. Each presenter method sends one request built
 * from a key-value map. Each view method receives one outcome: the follow-state result, a failure,
 * the topic data or its article list.
 */
package com.raltaren.laohucaijing.ui.details.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.column.bean.TopicBean

/**
 * 专题详情
 */
interface TopicDetailsContract {
    interface Presenter{

        fun postTopicConcernOrCancel(postData:Map<String,Any>)

        fun postTopicDetails(postData:Map<String,Any>)

        fun postDetailsNewsList(postData:Map<String,Any>)
    }

    interface View:BaseView{

        /**
         * Receives the "type" value taken from the request map, not a value read from the server
         * reply.
         */
        fun successTopicConcernOrCancel(isConcern:String)

        fun errorTopicConcernOrCance()

        fun dataTopicDetails(bean: TopicBean)

        fun dataDetailsNewsList(beans:MutableList<NewsletterAndNewsBean>)
    }
}
