/*
 * Sends column-list and follow requests through apiServer, each wrapped in a BaseObserver
 * registered with addDisposable. Request maps are converted by MapConversionJsonUtils.getObjectNew
 * before sending. The untyped result is cast in the overridden onSuccess and handed to a typed
 * overload, which calls the view together with the caller's own arguments.
 */
package com.raltaren.laohucaijing.ui.column.presenter

import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.column.contract.AllColumnContract
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class AllColumnPresenter : BasePresenter<AllColumnContract.View>(), AllColumnContract.Presenter {


    override fun getMainColumnLists(mapData: Map<String, Any>, loadType: Int, isShowLoading: Boolean) {
        addDisposable(apiServer.getAllColumnLists(MapConversionJsonUtils.getObjectNew(mapData)),
            object : BaseObserver<Any?>(baseView, isShowLoading) {
                override fun onSuccess(o: Any?) {
                    // The override only casts; the overload below does the work, so the view call
                    // sees a typed list.
                    onSuccess(o as List<ColumnBean>)
                }

                fun onSuccess(beans: List<ColumnBean>) {
                    // mapData and loadType are passed back unchanged so the view can tell which
                    // request this page answers.
                    baseView.successMainColumnLists(beans, mapData, loadType)

                }

                // An empty body means a failed page load triggers no view callback.
                override fun onError(msg: String?) {

                }

            })

    }

    override fun columnAttention(dataMap: Map<String, Any>, position: Int) {
        addDisposable(apiServer.themeConcern(MapConversionJsonUtils.getObjectNew(dataMap)), object : BaseObserver<Any?>(
            baseView
        ) {
            override fun onSuccess(o: Any?) {
                onSuccess(o as Boolean)
            }

            fun onSuccess(isSuccess: Boolean) {
                // The view hears only about a true result; on false nothing is called. isConcern
                // and tids are read back from the request map, so callers must put a Boolean under
                // isConcern and a String under tids.
                if (isSuccess) {
                    baseView.successColumnAttention(
                        isSuccess,
                        position,
                        dataMap["isConcern"] as Boolean,
                        dataMap["tids"] as String
                    )

                }

            }

            override fun onError(msg: String?) {

            }

        })
    }

}
