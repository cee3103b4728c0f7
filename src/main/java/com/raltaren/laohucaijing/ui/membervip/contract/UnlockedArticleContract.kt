/*
 * Declares the unlocked-article interfaces, implemented by UnlockedArticlePresenter. The View gets
 * the article list together with the HashMap sent in the request.
 */
package com.raltaren.laohucaijing.ui.membervip.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.membervip.bean.MemberCenterArticleBean

/**
 * 已购
 */
interface UnlockedArticleContract {
    interface View : BaseView {
        fun dataArticleLists(beans: MutableList<MemberCenterArticleBean> ,postMap: HashMap<String, Any>)
    }

    interface Presenter {
        fun postArticleLists(postMap: HashMap<String, Any>)

    }

}
