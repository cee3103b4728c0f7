/*
 * Sends the headline article request built from postData and passes the returned list to the view
 * along with the same page number and request map, so the view can match the result to the page it
 * asked for; failures are ignored and the view is not called.
 */
package com.raltaren.laohucaijing.ui.news.presenter

import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.news.contract.ArticleListAllAcContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class ArticleListAllAcPresenter : BasePresenter<ArticleListAllAcContract.View>(),
    ArticleListAllAcContract.Presenter {
    override fun postFristPageArticles(postData: Map<String, Any>, page: Int) {
        addDisposable(
            apiServer.postHeadLinesHeavyClassArticles(
                MapConversionJsonUtils.getObjectNew(
                    postData
                )
            ),
            object : BaseObserver<List<NewsletterAndNewsBean>>(baseView) {
                override fun onSuccess(beans: List<NewsletterAndNewsBean>) {
                    // The page and postData are not used by the request itself; they are only
                    // echoed back with the result.
                    baseView.dataPageArticles(beans, page, postData)
                }

                override fun onError(msg: String?) {}

            })
    }


}
