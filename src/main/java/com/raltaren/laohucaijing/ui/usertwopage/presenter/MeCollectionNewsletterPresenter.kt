/*
 * Loads the user's collected newsletters: getMeCollectionNewsletter converts data with
 * MapConversionJsonUtils.getObject, honours isShowLoading, and reports either a non-empty list
 * through successMeCollectionNewsletters or noData.
 */
package com.raltaren.laohucaijing.ui.usertwopage.presenter

import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.usertwopage.contract.MeCollectionNewsletterContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class MeCollectionNewsletterPresenter : BasePresenter<MeCollectionNewsletterContract.View>(),MeCollectionNewsletterContract.Presenter {
    override fun getMeCollectionNewsletter(data: Map<String, String>, isShowLoading: Boolean) {
        addDisposable(apiServer.getCollectFlushNews(MapConversionJsonUtils.getObject(data)),object : BaseObserver<List<NewsletterAndNewsBean>>(baseView,isShowLoading){
            // The parameter is nullable, so a null body and an empty list both lead to noData;
            // only 1 or more items reach successMeCollectionNewsletters.
            override fun onSuccess(beans: List<NewsletterAndNewsBean>?) {
                if (!beans.isNullOrEmpty()){
                    baseView.successMeCollectionNewsletters(beans)
                }else{
                    baseView.noData()
                }
            }
            override fun onError(msg: String?) {
                // Errors also end in noData, so failure and an empty result look the same to the
                // view.
                baseView.noData()
            }
        })
    }
}
