/*
 * Sends a payment completion query and routes the reply to the attached view.
 * MapConversionJsonUtils converts the map, apiServer posts it, and addDisposable registers the
 * call together with a BaseObserver.
 */
package com.raltaren.laohucaijing.wxapi.presenter

import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.membervip.bean.PayOrderCompleted
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils
import com.raltaren.laohucaijing.wxapi.contract.QueryPayContract

/**
 * Describe:检测微信支付是否已经成功
 */
class QueryPayPresenter : BasePresenter<QueryPayContract.View>(), QueryPayContract.Presenter {

    override fun postPayOrderIsCompleted(postMap: HashMap<String, Any>) {
        addDisposable(
            apiServer.postQueryPay(MapConversionJsonUtils.getObjectNew(postMap)),
            object : BaseObserver<PayOrderCompleted>(baseView) {
                // The failure message is dropped, so the view only learns that the query failed.
                override fun onError(msg: String?) {
                    baseView.errorPay()
                }

                override fun onSuccess(bean: PayOrderCompleted) {
                    baseView.successPay(bean)
                }
            })
    }
}
