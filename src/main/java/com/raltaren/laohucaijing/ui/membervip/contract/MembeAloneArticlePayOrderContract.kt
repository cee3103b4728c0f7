/*
 * Declares the interfaces for buying a single article. The Presenter loads the article details and
 * creates a pay order. The payType Int given to postPayOrder reappears on dataPayOrder together
 * with the PayOrderBean.
 */
package com.raltaren.laohucaijing.ui.membervip.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.bean.PayOrderBean
import com.raltaren.laohucaijing.ui.membervip.bean.MemberArticle

/**
 * 单篇订阅
 */
interface MembeAloneArticlePayOrderContract {
    interface View : BaseView {
        fun dataArticleDetails(bean: MemberArticle)
        fun noArticleDetails()
        fun dataPayOrder(bean: PayOrderBean,payType: Int)


    }

    interface Presenter {
        fun postArticleDetails(postMap: HashMap<String, Any>)
        fun postPayOrder(postMap: HashMap<String, Any>,payType: Int)

    }

}
