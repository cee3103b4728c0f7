/*
 * Requests the companies and people the user has collected for relation charts. getCompanys and
 * getPeoples each convert the map with MapConversionJsonUtils.getObjectNew, register their
 * subscription via addDisposable and pass the result list to successCompanys or successPeoples. On
 * failure both hand an empty list to the same callback and show the error message as a toast.
 */
package com.raltaren.laohucaijing.ui.usertwopage.presenter

import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.search.bean.CompanySearchBean
import com.raltaren.laohucaijing.ui.search.bean.PeopleSearchBean
import com.raltaren.laohucaijing.ui.usertwopage.contract.MeCollectionRelationChartContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class MeCollectionRelationChartPresenter : BasePresenter<MeCollectionRelationChartContract.View>(), MeCollectionRelationChartContract.Presenter {
    //关系图片的证券逻辑
    override fun getCompanys(map: Map<String, Any>, isShowLoading: Boolean) {
        // BaseObserver always receives false here, whatever isShowLoading the caller passes.
        addDisposable(apiServer.getCollectCompanyRelation(MapConversionJsonUtils.getObjectNew(map)), object : BaseObserver<List<CompanySearchBean>>(baseView, false) {
            override fun onSuccess(bean: List<CompanySearchBean>) {
                baseView.successCompanys(bean)
            }

            override fun onError(msg: String?) {
                // An empty list keeps the success callback as the single way the view gets company
                // data, even after an error.
                baseView.successCompanys(arrayListOf())
                ToastUtils.showShort(msg)
            }
        })
    }

    //关系图片的人物逻辑
    override fun getPeoples(map: Map<String, Any>, isShowLoading: Boolean) {
        // As with companies, false is passed to BaseObserver regardless of isShowLoading.
        addDisposable(apiServer.getCollectPeopleRelation(MapConversionJsonUtils.getObjectNew(map)), object : BaseObserver<List<PeopleSearchBean>>(baseView, false) {
            override fun onSuccess(bean: List<PeopleSearchBean>) {
                baseView.successPeoples(bean)
            }

            override fun onError(msg: String?) {
                // The people section likewise receives an empty list on failure, followed by a
                // toast of msg.
                baseView.successPeoples(arrayListOf())
                ToastUtils.showShort(msg)
            }
        })
    }
}
