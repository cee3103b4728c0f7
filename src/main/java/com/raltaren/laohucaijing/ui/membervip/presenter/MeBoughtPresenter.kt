/*
 * Requests the postMyVipBuys list and hands it to dataPoughtLists; a failure makes no view call.
 */
package com.raltaren.laohucaijing.ui.membervip.presenter

import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.membervip.bean.MePoughtBean
import com.raltaren.laohucaijing.ui.membervip.contract.MeBoughtContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class MeBoughtPresenter : BasePresenter<MeBoughtContract.View>(), MeBoughtContract.Presenter {
    /**
     * d is not sent to the server; it is returned unchanged with the list, whether the list is
     * empty or not.
     */
    override fun postPoughtLists(postMap: HashMap<String, Any>, d: Int) {
        addDisposable(apiServer.postMyVipBuys(MapConversionJsonUtils.getObjectNew(postMap)), object : BaseObserver<MutableList<MePoughtBean>?>(baseView) {
            override fun onSuccess(beans: MutableList<MePoughtBean>?) {
                baseView.dataPoughtLists(beans!!, d)
            }

            override fun onError(msg: String?) {}
        })
    }
}
