/*
 * Sends the requests for the Hushen market page and hands each result to one view callback. Each
 * method turns its parameters into a request body with MapConversionJsonUtils.getObjectNew, or
 * sends no body. It then passes the API call and a BaseObserver bound to baseView to
 * addDisposable, and the observer's onSuccess or onError decides which view method runs. The two
 * market requests pass true as the second BaseObserver argument, and the other requests leave it
 * out.
 */
package com.raltaren.laohucaijing.ui.membervip.presenter

import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.membervip.bean.HotSearchBean
import com.raltaren.laohucaijing.ui.membervip.bean.KlineNorthListBean
import com.raltaren.laohucaijing.ui.membervip.contract.MainHushenContract
import com.raltaren.laohucaijing.ui.news.bean.XNewsBanner
import com.raltaren.laohucaijing.ui.theme.bean.ColumnVipBean
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class MainHushenPresenter : BasePresenter<MainHushenContract.View>(), MainHushenContract.Presenter {
    override fun getKlineNorthList() {
        val map = HashMap<String, Any>()
        // The day count is sent as the string "1", not as a number.
        map["days"] = "1"
        addDisposable(apiServer.getNorthList(MapConversionJsonUtils.getObjectNew(map)), object : BaseObserver<List<KlineNorthListBean>>(baseView, true) {
            // A failed request makes no view call, so the view keeps whatever it last showed.
            override fun onError(msg: String) {
            }

            override fun onSuccess(detailsBean: List<KlineNorthListBean>) {
                baseView.successNorthList(detailsBean)
            }
        })
    }

    override fun getKlineSearchHome() {
        // hotSearch is read as a property and sends no request body; its result goes to
        // successMarketDetails.
        addDisposable(apiServer.hotSearch, object : BaseObserver<HotSearchBean>(baseView, true) {
            override fun onError(msg: String) {
            }

            override fun onSuccess(detailsBean: HotSearchBean) {
                baseView.successMarketDetails(detailsBean)
            }
        })
    }

    override fun hotSearchNewsLettersTag(postData: Map<String, String>) {
        // Every outcome reaches the view: success goes to successHotNewsLetterTag and failure to
        // nosHotNewsLetterTag.
        addDisposable(apiServer.hotSearchNewsLettersTag(MapConversionJsonUtils.getObjectNew(postData)), object : BaseObserver<List<String>?>(baseView) {
            override fun onSuccess(bean: List<String>?) {
                baseView.successHotNewsLetterTag(bean!!)
            }

            override fun onError(msg: String?) {
                baseView.nosHotNewsLetterTag()
            }
        })
    }

    /**
     * 运营位
     */
    override fun postBanner(postMap: HashMap<String, Any>) {
        addDisposable(apiServer.postNewBanners(MapConversionJsonUtils.getObjectNew(postMap)), object : BaseObserver<List<XNewsBanner>>(baseView) {
            // Failure is reported through noBanner, so the view can tell a failed load from a
            // received banner list.
            override fun onError(msg: String) {
                baseView.noBanner()
            }

            override fun onSuccess(banners: List<XNewsBanner>) {
                baseView.successNewsBanners(banners)
            }
        })
    }

    override fun postMemberColumnList() {
        addDisposable(apiServer.postMemberArticleColumns(), object : BaseObserver<List<ColumnVipBean>?>(baseView) {
            override fun onError(msg: String?) {
            }

            // Only a non-null, non-empty list reaches dataMemberColumnList; a null or empty result
            // and any error make no view call.
            override fun onSuccess(beanList: List<ColumnVipBean>?) {
                val beanLists = ArrayList<ColumnVipBean>()
                if (beanList != null && beanList.isNotEmpty()) {
                    baseView.dataMemberColumnList(beanList)
                }
            }


        })
    }
}
