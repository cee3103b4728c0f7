/*
 * Requests the VIP column service categories, which take no parameters, and forwards the list to
 * the view. On failure only the server message is toasted, and the view receives no callback.
 */
package com.raltaren.laohucaijing.ui.membervip.presenter

import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.membervip.contract.MemberAddServicesContract
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean

class MemberAddServicesPresenter : BasePresenter<MemberAddServicesContract.View>() ,
    MemberAddServicesContract.Presenter{
    override fun postAddServicesClass() {
        addDisposable(
            apiServer.postVipColumnServer(), object : BaseObserver<ArrayList<ColumnBean>>(baseView) {
                override fun onError(msg: String?) {
                    ToastUtils.showShort(msg)
                }

                override fun onSuccess(bean: ArrayList<ColumnBean>) {
                    baseView.dataAddServicesClass(bean)
                }
            }
        )
    }

}
