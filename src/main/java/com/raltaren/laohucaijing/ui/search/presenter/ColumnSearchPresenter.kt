/*
 * Turns column-search and column-follow requests from the view into JSON request bodies, sends
 * them through the inherited apiServer and reports each outcome back to baseView. Each request is
 * registered with addDisposable together with a BaseObserver, and that observer's onSuccess or
 * onError callback decides which view method runs.
 */
package com.raltaren.laohucaijing.ui.search.presenter

import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.search.contract.ColumnSearchContract
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class ColumnSearchPresenter : BasePresenter<ColumnSearchContract.View>(), ColumnSearchContract.Presenter {


    /**
     * Sends the follow change for one column, and position is only carried through to the view
     * callback. dataMap must hold a Boolean under isConcern and a String under tids, because both
     * are cast when the result comes back. A false result calls no view method at all, and a
     * failure only shows its message as a toast.
     */
    override fun columnAttention(dataMap: Map<String, Any>, position: Int) {
        val postBody = MapConversionJsonUtils.getObjectNew(dataMap)

        addDisposable(apiServer.themeConcern(postBody), object : BaseObserver<Boolean>(baseView) {
            override fun onSuccess(isAdded: Boolean) {

                if (isAdded) {
                    baseView.successColumnAttention(isAdded, position, dataMap["isConcern"] as Boolean, dataMap["tids"] as String)
                }
            }

            override fun onError(msg: String?) {
                ToastUtils.showShort(msg)
            }
        })
    }


    override fun searchContent(postData: Map<String, Any>) {

        addDisposable(apiServer.searchThemeProductNew(MapConversionJsonUtils.getObjectNew(postData)),
                object : BaseObserver<List<ColumnBean>?>(baseView) {
                    override fun onSuccess(searchLists: List<ColumnBean>?) {

                        // A null list and an empty list both end in noSearchContent; keyWord must
                        // hold a String, since it is cast when results are passed on.
                        if (searchLists.isNullOrEmpty()) {
                            baseView.noSearchContent()
                        } else {
                            baseView.successSearchColumnContent(searchLists, postData["keyWord"] as String)
                        }
                    }

                    override fun onError(msg: String?) {
                        baseView.noSearchContent()
                        ToastUtils.showShort(msg)
                    }

                })
    }


}
