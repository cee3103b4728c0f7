/*
 * Loads the user's collected articles: getMeCollectionArticles converts dataMap with
 * MapConversionJsonUtils.getObject, not getObjectNew, passes isShowLoading into BaseObserver, and
 * routes the result so the view receives either successMeCollectionArticles or noData.
 */
package com.raltaren.laohucaijing.ui.usertwopage.presenter

import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.usertwopage.contract.MeCollectionArticleContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class MeCollectionArticlePresenter : BasePresenter<MeCollectionArticleContract.View>(), MeCollectionArticleContract.Presenter {

    override fun getMeCollectionArticles(dataMap: Map<String, String>, isShowLoading: Boolean) {
        addDisposable(apiServer.getCollectArticle(MapConversionJsonUtils.getObject(dataMap)),object : BaseObserver<List<NewsletterAndNewsBean>>(baseView,isShowLoading){
            override fun onSuccess(beans: List<NewsletterAndNewsBean>) {
                // An empty list goes to noData instead; e.g. 0 items calls noData, while 3 items
                // call successMeCollectionArticles with all 3.
                if (beans.isNotEmpty()){
                    baseView.successMeCollectionArticles(beans)
                }else{
                    baseView.noData()
                }
            }
            override fun onError(msg: String?) {

            }
        })
    }
}
