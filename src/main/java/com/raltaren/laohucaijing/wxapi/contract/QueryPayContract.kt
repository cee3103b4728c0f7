/*
 * Pairs a view and a presenter for checking whether a payment completed: the presenter takes a
 * request map, and the view is told through successPay with the completed-order bean or through
 * errorPay.
 */
package com.raltaren.laohucaijing.wxapi.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.membervip.bean.PayOrderCompleted

/**
 * 查询支付是否成功的接口
 */
interface QueryPayContract {

    interface View : BaseView {
        fun successPay(bean: PayOrderCompleted)

        fun errorPay()
    }

    interface Presenter {

        /**
         * 检测微信支付是否成功回调
         */
        fun postPayOrderIsCompleted(postMap: HashMap<String, Any>)
    }
}
