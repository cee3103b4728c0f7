/*
 * Declares a first-page article request and the view callback that receives the news list,
 * together with a loadType and the posted parameters.
 */
package com.raltaren.laohucaijing.ui.news.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean

interface ArticleListAllAcContract {
    interface Presenter {
        fun postFristPageArticles(postData: Map<String, Any>, loadType: Int)
    }

    interface View : BaseView  {
        fun dataPageArticles(beans: List<NewsletterAndNewsBean>, loadType: Int,postData:Map<String, Any>)
    }

}
