/*
 * Loads another set of key-news recommendations for one list position. postMap is sent as JSON,
 * and the result comes back with the same postMap and position so the view can tell which request
 * it answers.
 */
package com.raltaren.laohucaijing.ui.headlines.presenter

import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.headlines.bean.HeavyRecommendOutBean
import com.raltaren.laohucaijing.ui.headlines.contract.HeadLinesHeavyRecommendMoreContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class HeadLinesHeavyRecommendMorePresenter : BasePresenter<HeadLinesHeavyRecommendMoreContract.View>(), HeadLinesHeavyRecommendMoreContract.Presenter {

    override fun postRecommend(postMap: HashMap<String, Any>, position: Int) {
        addDisposable(apiServer.postHeavyRecommendMore(MapConversionJsonUtils.getObjectNew(postMap)), object : BaseObserver<ArrayList<HeavyRecommendOutBean>>(baseView) {
            override fun onSuccess(t: ArrayList<HeavyRecommendOutBean>) {
                baseView.dataRecommend(t, postMap, position)
            }

            override fun onError(msg: String?) {
                // Errors are shown to the user as a toast carrying the observer's message.
                ToastUtils.showShort(msg)
            }
        })
    }

}
