/*
 * Runs the two hot-search requests for the view. Each one converts its parameter map with
 * MapConversionJsonUtils.getObjectNew, sends it through apiServer and registers the subscription
 * with addDisposable. Company results and people results go to separate contract callbacks, so the
 * two lists never mix.
 */
package com.raltaren.laohucaijing.ui.morepage.presenter

import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.morepage.contract.HotSearchMoreContract
import com.raltaren.laohucaijing.ui.news.bean.NewsBean
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class HotSearchMorePresenter : BasePresenter<HotSearchMoreContract.View>(), HotSearchMoreContract.Presenter {
    override fun getHotSearchCompanys(data: Map<String, Any>) {
        addDisposable(apiServer.getHotCompany(MapConversionJsonUtils.getObjectNew(data)), object : BaseObserver<List<NewsBean>>(baseView) {
            override fun onSuccess(bean: List<NewsBean>?) {
                // A null body, an empty list and an error all end in noHotSearchCompanysData, so
                // the view cannot tell them apart. Only a list with at least one item reaches
                // successHotSearchCompanys.
                if (bean==null||bean.isEmpty()) {
                    baseView.noHotSearchCompanysData()
                } else {
                    (baseView as HotSearchMoreContract.View).successHotSearchCompanys(bean)
                }

            }
            override fun onError(msg: String?) {

                baseView.noHotSearchCompanysData()
            }
        })
    }

    /**
     * Works the same way as the company request but calls getHotPerson and the people callbacks.
     * The two requests run independently, and nothing here fixes the order in which they finish.
     */
    override fun getHotSearchPeoples(data: Map<String, Any>) {
        addDisposable(apiServer.getHotPerson(MapConversionJsonUtils.getObjectNew(data)), object : BaseObserver<List<NewsBean>>(baseView) {
            override fun onSuccess(beans: List<NewsBean>?) {
                if (beans==null||beans.isEmpty()) {
                    baseView.noHotSearchPeoplesData()
                }else{
                    (baseView as HotSearchMoreContract.View).successHotSearchPeoples(beans)
                }
            }
            override fun onError(msg: String?) {
                baseView.noHotSearchPeoplesData()
            }
        })
    }
}
