/*
 * Declares a view that receives a single AttentionTopicBean and a presenter that takes a read-only
 * map of request parameters.
 */
package com.raltaren.laohucaijing.ui.usertwopage.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.column.bean.AttentionTopicBean

interface MeAttentionTopicContract {
    interface View : BaseView {
        fun dataTopicList(data: AttentionTopicBean)
    }

    interface Presenter {
        fun postTopicList(postData: Map<String, Any>)

    }
}
