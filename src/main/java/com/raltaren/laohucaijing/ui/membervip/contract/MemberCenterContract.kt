/*
 * Declares the purchased-content interfaces for two lists, columns and articles. Each list has a
 * fetch call, a data callback and a no-argument empty callback. Only the article callback also
 * takes the request HashMap.
 */
package com.raltaren.laohucaijing.ui.membervip.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.membervip.bean.MemberCenterArticleBean
import com.raltaren.laohucaijing.ui.membervip.bean.MemberCenterColumnBean

/**
 * 已购
 */
interface MemberCenterContract {
    interface View : BaseView {
        fun dataPaidColumnLists(beanLists: MutableList<MemberCenterColumnBean> )
        fun dataPaidArticleLists(beanLists: MutableList<MemberCenterArticleBean> ,postMap: HashMap<String, Any>)

        fun noPaidColumn( )
        fun noPaidArticle( )
    }

    interface Presenter {
        fun postPaidColumnLists()
        fun postPaidArticleLists(postMap: HashMap<String, Any>)
    }

}
