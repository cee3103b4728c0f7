/*
 * Declares a view that accepts a NewsletterAndNewsBean list and an ArrayList of ID strings, and a
 * presenter with a matching request method for each.
 */
package com.raltaren.laohucaijing.ui.usertwopage.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean

interface LatestReadContract {
    interface View : BaseView {
        fun datasNewsLists(datas: List<NewsletterAndNewsBean>)
        fun dataLocationNewsIds(datas: ArrayList<String>)
    }

    interface Presenter {
        fun postNewsList(postData: HashMap<String, Any>)
        fun getLocationNewsIds()

    }
}
