/*
 * Asks the API for the user's related companies and hands the result to the view. getCompanys
 * turns the string map into a request object and registers the call through addDisposable. The
 * observer sends a non-empty list to successCompanys and a null or empty one to noData.
 */
package com.raltaren.laohucaijing.ui.usertwopage.presenter

import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.search.bean.CompanySearchBean
import com.raltaren.laohucaijing.ui.usertwopage.contract.MeRelationChartCompanyContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class MeRelationChartCompanyPresenter : BasePresenter<MeRelationChartCompanyContract.View>(), MeRelationChartCompanyContract.Presenter {

    override fun getCompanys(map: Map<String, String>) {
        addDisposable(apiServer.getCollectCompanyRelation(MapConversionJsonUtils.getObject(map)),
                object: BaseObserver<List<CompanySearchBean>>(baseView, true) {
                    override fun onSuccess(bean: List<CompanySearchBean>?) {
                        // Null and empty are treated alike, so successCompanys only receives lists
                        // with at least one company.
                        if (bean != null && bean.isNotEmpty()){
                            baseView.successCompanys(bean)
                        }else{
                            baseView.noData()
                        }
                    }

                    override fun onError(msg: String?) {
                    }

                })
    }
}
