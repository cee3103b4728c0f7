/*
 * Declares the column payment interfaces: postVipColumnGrade loads grade entries, and postPayOrder
 * creates an order whose payType Int reappears on dataPayOrder. errorPayOrder takes no arguments.
 */
package com.raltaren.laohucaijing.ui.membervip.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.bean.PayOrderBean
import com.raltaren.laohucaijing.ui.membervip.bean.MemberVipColumnPayOrderGrade

interface MemberVipColumnPayContract {
    interface View : BaseView {
        fun dataVipColumnGrade(beanList: ArrayList<MemberVipColumnPayOrderGrade>)
        fun dataPayOrder(bean: PayOrderBean,payType: Int)
        fun errorPayOrder( )

    }

    interface Presenter {
        fun postVipColumnGrade(postMap: HashMap<String, Any>)
        fun postPayOrder(postMap: HashMap<String, Any>,payType: Int)

    }

}
