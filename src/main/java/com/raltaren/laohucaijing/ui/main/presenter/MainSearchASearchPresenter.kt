/*
 * Fetches hot people, hot companies and a top banner for the search screen. Each caller map is
 * converted with MapConversionJsonUtils.getObjectNew before it is passed to apiServer. Each
 * request goes to addDisposable with an observer that routes the reply to the view. A non-empty
 * result goes to the success callback. A null or empty result, or an error, goes to the matching
 * no-data callback.
 */
package com.raltaren.laohucaijing.ui.main.presenter

import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.main.bean.MaximumDepthBean
import com.raltaren.laohucaijing.ui.main.contract.MainSearchASearchContract
import com.raltaren.laohucaijing.ui.news.bean.NewsBean
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class MainSearchASearchPresenter : BasePresenter<MainSearchASearchContract.View>(), MainSearchASearchContract.Presenter {
    override fun getHotSearchPeoples(data: Map<String, Any?>) {
        addDisposable(
            apiServer.getHotPerson(MapConversionJsonUtils.getObjectNew(data)),
            object : BaseObserver<List<NewsBean>>(baseView) {
                override fun onSuccess(beans: List<NewsBean>?) {
                    // isNullOrEmpty smart-casts beans to non-null here, so the success callback
                    // never receives an empty list.
                    if (!beans.isNullOrEmpty()) {
                        baseView.successHotSearchPeoples(beans)
                    } else {
                        baseView.noHotSearchPeoplesData()
                    }
                }

                // An error is reported the same way as an empty reply, so the view cannot tell a
                // failed request from a lack of data.
                override fun onError(msg: String?) {
                    baseView.noHotSearchPeoplesData()
                }
            })
    }

    override fun getMaximumDepth(data: Map<String, Any?>) {
        addDisposable(
            apiServer.hot_banner(MapConversionJsonUtils.getObjectNew(data)),
            object : BaseObserver<MutableList<MaximumDepthBean>>(baseView) {
                override fun onSuccess(bean: MutableList<MaximumDepthBean>?) {
                    if (!bean.isNullOrEmpty()) {
                        // Only the first element is passed on. For example, a reply of three
                        // banners shows only the one at index 0, and the other two are dropped.
                        baseView.successMaximumDepth(bean[0])
                    } else {
                        baseView.noMaximumDepthData()
                    }
                }

                override fun onError(msg: String?) {
                    baseView.noMaximumDepthData()
                }
            })
    }

    override fun getHotSearchCompanys(data: Map<String, Any?>) {
        addDisposable(
            apiServer.getHotCompany(MapConversionJsonUtils.getObjectNew(data)),
            object : BaseObserver<List<NewsBean>>(baseView) {
                override fun onSuccess(bean: List<NewsBean>?) {
                    if (!bean.isNullOrEmpty()) {
                        baseView.successHotSearchCompanys(bean)
                    } else {
                        baseView.noHotSearchCompanysData()
                    }
                }

                override fun onError(msg: String?) {
                    baseView.noHotSearchCompanysData()
                }
            })
    }

}
