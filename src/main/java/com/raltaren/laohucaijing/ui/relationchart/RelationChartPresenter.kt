/*
 * Sends relation-collection requests through apiServer, turning the caller's map into a request
 * body with MapConversionJsonUtils, and reports the Boolean replies to the view. Each request is
 * registered with addDisposable, so its subscription belongs to the presenter. Every failure is
 * shown only as a short toast and leaves the view unchanged.
 */
package com.raltaren.laohucaijing.ui.relationchart

import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class RelationChartPresenter : BasePresenter<RelationCharContract.View>(), RelationCharContract.Presenter {

    /**
     * Takes String values and uses getObject, unlike the collect and cancel calls, which take Any
     * values through getObjectNew. Both true and false reach the view, so the view sets the
     * collected state from the reply.
     */
    override fun isRelationIsCollected(dataMap: Map<String, String>) {
        addDisposable(
            apiServer.isRelationIsCollected(MapConversionJsonUtils.getObject(dataMap)),
            object : BaseObserver<Boolean>(baseView) {
                override fun onSuccess(bean: Boolean) {
                    baseView.successRelationIsCollected(bean)
                }

                override fun onError(msg: String?) {
                    ToastUtils.showShort(msg)
                }
            })
    }

    override fun collectedRelation(data: Map<String, Any>) {
        addDisposable(apiServer.collectedRelation(MapConversionJsonUtils.getObjectNew(data)),
            object : BaseObserver<Boolean>(baseView) {
                override fun onSuccess(bean: Boolean) {
                    // A false reply is dropped without a callback or toast, so the view keeps its
                    // previous collected state.
                    if (bean) {
                        baseView.successCollectedRelation()
                    }
                }

                override fun onError(msg: String?) {
                    ToastUtils.showShort(msg)
                }
            })
    }

    override fun collectedRelationCancel(data: Map<String, Any>) {
        addDisposable(apiServer.collectedRelationCancel(MapConversionJsonUtils.getObjectNew(data)),
            object : BaseObserver<Boolean>(baseView) {
                override fun onSuccess(bean: Boolean) {
                    // As with collecting, only a true reply reaches the view; a false reply leaves
                    // the view as it was.
                    if (bean) {
                        baseView.successCollectedRelationCancel()
                    }
                }

                override fun onError(msg: String?) {
                    ToastUtils.showShort(msg)
                }
            })
    }


    override fun rechargeRule(index: Int) {
    }

    override fun getUerInfo() {
    }


    override fun getQiNiuToken(bitmapArray: ByteArray) {
    }

    override fun sendMail(mapData: HashMap<String, String>) {
    }

    override fun goWappay(mapData: HashMap<String, String>) {
    }

}
