/*
 * Declares a view that receives a single AttentionColumnBean and a presenter that takes a
 * read-only map of request parameters.
 */
package com.raltaren.laohucaijing.ui.usertwopage.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.theme.bean.AttentionColumnBean

interface MeAttentionColumnContract {
    interface View : BaseView {
        fun dataColumnList(data: AttentionColumnBean)
    }

    interface Presenter {
        fun postColumnList(postData: Map<String, Any>)

    }
}
