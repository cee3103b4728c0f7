/*
 * Pairs a presenter that fetches topic classifications with a view that receives the resulting
 * list.
 */
package com.raltaren.laohucaijing.ui.column.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.column.bean.TopicClassification

interface AllTopicContract {
    interface Presenter {
        fun getTopicClassification()

    }

    interface View : BaseView {

        fun successTopicClassification(dataBean: List<TopicClassification>)
    }
}
