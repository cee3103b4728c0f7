/*
 * Declares a view with a NewsletterAndNewsBean list callback plus a separate noData callback, and
 * a presenter that takes String parameters and an isShowLoading flag.
 */
package com.raltaren.laohucaijing.ui.usertwopage.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean

interface MeCollectionNewsletterContract {
    interface View : BaseView {
        fun successMeCollectionNewsletters(beans: List<NewsletterAndNewsBean>)
        fun noData()
    }

    interface Presenter {
        fun getMeCollectionNewsletter(data: Map<String, String>,isShowLoading:Boolean)

    }
}
