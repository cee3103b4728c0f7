/*
 * Asks the API for the user's related people and hands the result to the view. getPeoples turns
 * the string map into a request object and registers the call through addDisposable. The observer
 * sends a non-empty list to successPeoples and a null or empty one to noData.
 */
package com.raltaren.laohucaijing.ui.usertwopage.presenter

import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.search.bean.PeopleSearchBean
import com.raltaren.laohucaijing.ui.usertwopage.contract.MeRelationChartPeopleContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class MeRelationChartPeoplePresenter : BasePresenter<MeRelationChartPeopleContract.View>(), MeRelationChartPeopleContract.Presenter {

    override fun getPeoples(map: Map<String, String>) {
        addDisposable(apiServer.getCollectPeopleRelation(MapConversionJsonUtils.getObject(map)),
                object: BaseObserver<List<PeopleSearchBean>>(baseView, true) {
                    override fun onSuccess(bean: List<PeopleSearchBean>?) {
                        // Null and empty are treated alike, so successPeoples only receives lists
                        // with at least one person.
                        if (bean != null && bean.isNotEmpty()){
                            baseView.successPeoples(bean)
                        }else{
                            baseView.noData()
                        }
                    }

                    override fun onError(msg: String?) {
                    }

                })
    }
}
