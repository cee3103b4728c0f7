/*
 * Presenter that sends two requests through apiServer, each with the caller's map passed through
 * MapConversionJsonUtils.getObjectNew, and registers every subscription with addDisposable. A
 * successful article list goes straight to the view, a follow change goes to the view only when
 * the server answers true, and any error message is shown as a short toast.
 */
package com.raltaren.laohucaijing.ui.bigevent.presenter

import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.bigevent.contract.HotListRecommenContract
import com.raltaren.laohucaijing.ui.column.bean.ColumnNewsBean
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class HotListRecommenPresenter(): BasePresenter<HotListRecommenContract.View>(), HotListRecommenContract.Presenter {



    override fun postArticles(postMap: HashMap<String, Any>) {
        addDisposable(apiServer.postAuthorityColumnRecommend(
            MapConversionJsonUtils.getObjectNew(postMap)
        ), object : BaseObserver<ArrayList<ColumnNewsBean>>(baseView) {
            override fun onSuccess(beans: ArrayList<ColumnNewsBean>) {
                baseView.dataArticles(beans)
            }
            override fun onError(msg: String?) {

                ToastUtils.showShort(msg)
            }
        })
    }

    override fun postColumnAttention(postMap: HashMap<String, Any>, position: Int) {
        addDisposable(apiServer.themeConcern(
            MapConversionJsonUtils.getObjectNew(postMap)
        ), object : BaseObserver<Boolean>(baseView) {
            override fun onSuccess(boolean: Boolean) {
                // A false answer reaches the view not at all, so the row keeps its old follow
                // state.
                if (boolean) {
                    // The state given to the view is read back from the request map, so callers
                    // must put a Boolean under "isConcern" or this cast throws.
                    baseView.successThemeAttention((postMap["isConcern"] as Boolean), position)
                }
            }

            override fun onError(msg: String?) {

                ToastUtils.showShort(msg)
            }
        })
    }

}
