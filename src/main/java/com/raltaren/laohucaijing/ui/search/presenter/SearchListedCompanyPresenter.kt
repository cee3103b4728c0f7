/*
 * Works like the people-search presenter, but for listed companies. Local search history is stored
 * as JSON in MMKV under "search_listedcompany", hot company searches come from the server, and
 * each result goes to the view as data or as a no-data state.
 */
package com.raltaren.laohucaijing.ui.search.presenter

import com.base.commonlibrary.utils.MMKVUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.search.bean.CompanySearchBean
import com.raltaren.laohucaijing.ui.search.contract.SearchListedCompanyContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class SearchListedCompanyPresenter :BasePresenter<SearchListedCompanyContract.View>(),SearchListedCompanyContract.Presenter{
    override fun addLoactionHistory(queryBeans: List<CompanySearchBean>) {
        // Replaces rather than appends: the stored value becomes exactly the JSON of queryBeans.
        MMKVUtils.encode("search_listedcompany", Gson().toJson(queryBeans))
    }

    override fun clearLoactionHistory() {
        MMKVUtils.removeKey("search_listedcompany")
        baseView.clearSuccess()
    }

    override fun getLocationList() {
        // Gson needs the full generic type from the TypeToken to turn the stored JSON back into
        // CompanySearchBean items.
        var type= object : TypeToken<ArrayList<CompanySearchBean?>?>() {}.type
        var queryData=MMKVUtils.decodeLocationData<CompanySearchBean>("search_listedcompany",type)
        if(queryData?.isNotEmpty()!!){
            (baseView as SearchListedCompanyContract.View).getLocationSearchHistory(queryData)
        }else {
            baseView.noDataLocation()
        }
    }

    override fun getOnlineList(data: MutableMap<String,String>) {
         addDisposable(apiServer.getHotSearchCompany(MapConversionJsonUtils.getObject(data)),object : BaseObserver<List<CompanySearchBean>>(baseView){
             override fun onSuccess(searchBeans: List<CompanySearchBean>?) {
                 // Null, empty and failed responses all lead to noDataOnLine, so the view shows
                 // one empty state for all three.
                 if(searchBeans.isNullOrEmpty()){
                     baseView.noDataOnLine()
                 }else {
                     (baseView as SearchListedCompanyContract.View).getOnLineSearchHistory(searchBeans)
                 }
             }

             override fun onError(msg: String) {
                baseView.noDataOnLine()
             }
         })
    }

    override fun addHotSearch(data: MutableMap<String, String>) {

    }

    override fun getH5Url(data: MutableMap<String, String>, title: String) {

    }


}
