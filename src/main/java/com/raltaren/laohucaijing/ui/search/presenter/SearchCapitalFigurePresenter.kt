/*
 * Keeps a local history of people searches as a JSON list in MMKV under "search_capitalfigure" and
 * loads hot people searches from the server. Each outcome goes to the view as data or as a no-data
 * state.
 */
package com.raltaren.laohucaijing.ui.search.presenter

import com.base.commonlibrary.utils.MMKVUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.search.bean.PeopleSearchBean
import com.raltaren.laohucaijing.ui.search.contract.SearchCapitalFigureContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class SearchCapitalFigurePresenter:BasePresenter<SearchCapitalFigureContract.View>(),SearchCapitalFigureContract.Presenter{

    override fun addLoactionHistory(queryBeans: List<PeopleSearchBean>) {
        // Overwrites the stored history with the whole list given, so callers pass the full
        // history, not just the new entry.
        MMKVUtils.encode("search_capitalfigure", Gson().toJson(queryBeans))
    }



    override fun clearLoactionHistory() {
        MMKVUtils.removeKey("search_capitalfigure")
        baseView.clearSuccess()
    }

    override fun getLocationList() {
        // The TypeToken keeps the generic ArrayList element type so Gson can rebuild
        // PeopleSearchBean objects from the stored JSON.
        var type= object : TypeToken<ArrayList<PeopleSearchBean?>?>() {}.type
        var queryData=MMKVUtils.decodeLocationData<PeopleSearchBean>("search_capitalfigure",type)
        if(queryData?.isNotEmpty()!!){
            (baseView as SearchCapitalFigureContract.View).getLocationSearchHistory(queryData)
        }else {
            baseView.noDataLocation()
        }

    }

    override fun getOnlineList(data: MutableMap<String,String>) {
        addDisposable(apiServer.getHotSearchPeople(MapConversionJsonUtils.getObject(data)),object :
            BaseObserver<List<PeopleSearchBean>>(baseView){
            override fun onSuccess(searchBeans: List<PeopleSearchBean>?) {
                // A null or empty response and a failed request both end in the same
                // no-online-data state.
                if(searchBeans.isNullOrEmpty()){
                    baseView.noDataOnLine()
                }else {
                    (baseView as SearchCapitalFigureContract.View).getOnLineSearchHistory(searchBeans)
                }
            }

            override fun onError(msg: String) {
                baseView.noDataOnLine()
            }
        })
    }

    override fun addHotSearch(data: MutableMap<String, String>) {

    }

}
