/*
 * Fetches the MaximumDepthBean list through apiServer.hot_banner and hands it to the view. Unlike
 * the hot-search presenter, it converts its parameters with MapConversionJsonUtils.getObject
 * rather than getObjectNew.
 */
package com.raltaren.laohucaijing.ui.morepage.presenter

import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.main.bean.MaximumDepthBean
import com.raltaren.laohucaijing.ui.morepage.contract.MaximumdepthMoreContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class MaximumdepthMorePresenter : BasePresenter<MaximumdepthMoreContract.View>(),MaximumdepthMoreContract.Prensenter {
    override fun getMaximumDepth(data: Map<String, String>) {
        addDisposable(apiServer.hot_banner(MapConversionJsonUtils.getObject(data)), object : BaseObserver<List<MaximumDepthBean>>(baseView) {
            override fun onSuccess(beans: List<MaximumDepthBean>?) {
                // A null body, an empty list and an error all call noMaximumDepthData. A non-empty
                // list is the only case that reaches successMaximumDepth.
                if (beans==null||beans.isEmpty()) {
                    baseView.noMaximumDepthData()
                }else{
                    (baseView as MaximumdepthMoreContract.View).successMaximumDepth(beans)
                }
            }
            override fun onError(msg: String?) {
                baseView.noMaximumDepthData()
            }
        })
    }
}
