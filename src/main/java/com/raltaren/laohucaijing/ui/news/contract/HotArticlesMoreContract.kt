/*
 * Declares a request for more hot articles that takes String-valued parameters, and the view
 * callback that receives the news list.
 */
package com.raltaren.laohucaijing.ui.news.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean

interface HotArticlesMoreContract {
    interface Presenter {
        fun getMoreHotArticles(hashMap: HashMap<String, String>)
    }

    interface View : BaseView {
        fun successHotArticles(data: List<NewsletterAndNewsBean>)
    }
}
