/*
 * Declares a view with a NewsletterAndNewsBean list callback plus a separate noData callback, and
 * a presenter that takes String parameters and an isShowLoading flag.
 */
package com.raltaren.laohucaijing.ui.usertwopage.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean

interface MeCollectionArticleContract {
    interface View : BaseView {
        fun successMeCollectionArticles(beans: List<NewsletterAndNewsBean>)
        fun noData()
    }

    interface Presenter {
        fun getMeCollectionArticles(dataMap: Map<String, String>,isShowLoading:Boolean)

    }
}
