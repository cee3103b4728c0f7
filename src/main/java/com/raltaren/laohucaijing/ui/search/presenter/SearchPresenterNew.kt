/*
 * Runs the live searches for listed companies and for capital figures, each by posting the request
 * map as JSON to its own endpoint. A non-empty result goes to the view together with the searched
 * name, while an empty one only shows a toast saying nothing was found.
 */
package com.raltaren.laohucaijing.ui.search.presenter

import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.search.bean.CompanySearchBean
import com.raltaren.laohucaijing.ui.search.bean.PeopleSearchBean
import com.raltaren.laohucaijing.ui.search.contract.SearchContractNew
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class SearchPresenterNew : BasePresenter<SearchContractNew.View>(),SearchContractNew.Presenter {

    override fun SearchListedCompany(data: HashMap<String, String>) {
        addDisposable(apiServer.getCompanySearchList(MapConversionJsonUtils.getObject(data)),object :
            BaseObserver<List<CompanySearchBean>>(baseView,true){
            override fun onSuccess(beanList: List<CompanySearchBean>?) {
                // An empty result leaves the view unchanged, and the user only sees the toast.
                if(beanList.isNullOrEmpty()){
                    ToastUtils.showShort("没有搜索到内容")
                }else{
                    // The request map must carry "name", and that same value is handed back to the
                    // view with the results.
                    baseView.successSearchListedCompany(beanList as ArrayList<CompanySearchBean>, data["name"]!!)
                }
            }

            override fun onError(msg: String) {

            }
        })
    }



    override fun searchCapitalFigure(data: HashMap<String, String>) {
        addDisposable(apiServer.getPeopleSearchList(MapConversionJsonUtils.getObject(data)),object :
            BaseObserver<List<PeopleSearchBean>>(baseView,true){
            override fun onSuccess(beanList: List<PeopleSearchBean>?) {
                if(beanList.isNullOrEmpty()){
                    ToastUtils.showShort("没有搜索到内容")
                }else {
                    // As in the company search, "name" must be in the map and is returned with the
                    // people results.
                    baseView.successSearchCapitalFigure(beanList as ArrayList<PeopleSearchBean>, data["name"]!!)
                }
            }

            override fun onError(msg: String) {

            }
        })
    }
}
