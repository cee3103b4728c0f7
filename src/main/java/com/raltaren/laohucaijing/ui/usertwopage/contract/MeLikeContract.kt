/*
 * Declares a view that receives a NewsletterAndNewsBean list and a presenter that takes a mutable
 * HashMap plus an isShowLoading flag.
 */
package com.raltaren.laohucaijing.ui.usertwopage.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean

interface MeLikeContract {
    interface View : BaseView {
        fun dataMeLikeLists(data: List<NewsletterAndNewsBean>)
    }

    interface Presenter {
        fun postMeLikeLists(postData: HashMap<String, Any>,isShowLoading:Boolean)

    }
}
