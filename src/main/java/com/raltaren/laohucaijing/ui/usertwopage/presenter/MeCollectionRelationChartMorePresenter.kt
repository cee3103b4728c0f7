/*
 * Fetches the companies and people the user has collected for relation charts through two
 * independent requests, getCompanys and getPeoples. Each converts the map with
 * MapConversionJsonUtils.getObjectNew, registers its subscription via addDisposable, and passes
 * isShowLoading plus true to BaseObserver. On failure each calls its own success callback with an
 * empty list, so the view receives a list from either outcome; only the people request also toasts
 * the message.
 */
package com.raltaren.laohucaijing.ui.usertwopage.presenter

import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.search.bean.CompanySearchBean
import com.raltaren.laohucaijing.ui.search.bean.PeopleSearchBean
import com.raltaren.laohucaijing.ui.usertwopage.contract.MeCollectionRelationChartContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class MeCollectionRelationChartMorePresenter : BasePresenter<MeCollectionRelationChartContract.View>(), MeCollectionRelationChartContract.Presenter {
    //关系图片的证券逻辑
    override fun getCompanys(map: Map<String, Any>, isShowLoading: Boolean) {
        // isShowLoading is forwarded here, whereas MeCollectionRelationChartPresenter hands
        // BaseObserver false instead.
        addDisposable(apiServer.getCollectCompanyRelation(MapConversionJsonUtils.getObjectNew(map)), object : BaseObserver<List<CompanySearchBean>>(baseView, isShowLoading,true) {
            override fun onSuccess(bean: List<CompanySearchBean>) {
                baseView.successCompanys(bean)
            }

            override fun onError(msg: String?) {
                // A company failure is reported as an empty list, with no toast in this method.
                baseView.successCompanys(arrayListOf())
            }
        })
    }

    //关系图片的人物逻辑
    override fun getPeoples(map: Map<String, Any>, isShowLoading: Boolean) {
        addDisposable(apiServer.getCollectPeopleRelation(MapConversionJsonUtils.getObjectNew(map)), object : BaseObserver<List<PeopleSearchBean>>(baseView, isShowLoading,true) {
            override fun onSuccess(bean: List<PeopleSearchBean>) {
                baseView.successPeoples(bean)
            }

            override fun onError(msg: String?) {
                // The empty list is delivered before the toast, so the people section updates even
                // when msg is null.
                baseView.successPeoples(arrayListOf())
                ToastUtils.showShort(msg)
            }
        })
    }
}
