/*
 * Pairs a request for a subject's articles with the view callback that gets the list back, along
 * with the same load flag and request map.
 */
package com.raltaren.laohucaijing.ui.subject.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean

interface SubjectDetailsArticleContract {
    interface Presenter {

        fun postArticles(postMap: HashMap<String, Any>, load: Int)

    }

    interface View : BaseView {
        fun dataArticles(articles: MutableList<NewsletterAndNewsBean>, load: Int, postMap: HashMap<String, Any>)
    }
}
