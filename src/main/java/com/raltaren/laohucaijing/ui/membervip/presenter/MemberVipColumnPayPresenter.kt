/*
 * Places pay orders for a VIP column and loads the column's price grades. Unlike the
 * single-article presenter, postPayOrder does not check login before sending. The caller's d is
 * handed to dataPayOrder unchanged.
 */
package com.raltaren.laohucaijing.ui.membervip.presenter

import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.bean.PayOrderBean
import com.raltaren.laohucaijing.ui.membervip.bean.MemberVipColumnPayOrderGrade
import com.raltaren.laohucaijing.ui.membervip.contract.MemberVipColumnPayContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class MemberVipColumnPayPresenter : BasePresenter<MemberVipColumnPayContract.View>(),
    MemberVipColumnPayContract.Presenter {
    override fun postPayOrder(postMap: HashMap<String, Any>,d:Int) {
        addDisposable(
            apiServer.postPayOrder(MapConversionJsonUtils.getObjectNew(postMap)),
            object : BaseObserver<PayOrderBean>(baseView) {
                override fun onError(msg: String?) {
                    // errorPayOrder runs before the toast, so the view gets a failure callback in
                    // addition to the message.
                    baseView.errorPayOrder()
                    ToastUtils.showShort(msg+"是这里吗")
                }
                override fun onSuccess(bean: PayOrderBean) {
                    baseView.dataPayOrder(bean,d)
                }
            }
        )
    }

    override fun postVipColumnGrade(postMap: HashMap<String, Any>) {
        addDisposable(
            apiServer.postMemberColumnPayOrderLists(MapConversionJsonUtils.getObjectNew(postMap)),
            object :BaseObserver<ArrayList<MemberVipColumnPayOrderGrade>>(baseView){
                override fun onSuccess(beanLists: ArrayList<MemberVipColumnPayOrderGrade>) {
                    baseView.dataVipColumnGrade(beanLists)
                }
                // A failed grade load is dropped with no toast and no view callback, so the view
                // keeps whatever grades it already shows.
                override fun onError(msg: String?) {
                }

            }
        )

    }
}
