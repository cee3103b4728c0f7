/*
 * Declares a request with no parameters for the property-detail list headers, and the view
 * callback that receives them as EstateArticleTitle items.
 */
package com.raltaren.laohucaijing.ui.news.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.news.bean.EstateArticleTitle

interface EstateArticleContract {
    interface Presenter {
        //获取图文列表头部
        fun postEstateArticleTitles()
    }

    interface View : BaseView {
        //获取图文列表头部
        fun dateEstateArticleTitles(data: List<EstateArticleTitle>)
    }

}
