/*
 * Requests earlier theme hot articles for a timeline. It converts a string-to-string map with
 * getObject, not getObjectNew, before sending it, and passes any articles to the view.
 */
package com.raltaren.laohucaijing.ui.news.presenter

import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.news.contract.HotArticlesMoreContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class HotArticlesMorePresenter : BasePresenter<HotArticlesMoreContract.View>(), HotArticlesMoreContract.Presenter {

    /**
     * 时间线最新主题热点文章之前文章
     */
    override fun getMoreHotArticles(hashMap: HashMap<String, String>) {
        addDisposable(apiServer.previousThemeHotArticle(MapConversionJsonUtils.getObject(hashMap)),
                object : BaseObserver<List<NewsletterAndNewsBean>?>(baseView) {
                    // The result type is nullable. A null or empty list, like an error, produces
                    // no view callback, so the view hears nothing at the end of the data or on
                    // failure.
                    override fun onSuccess(beans: List<NewsletterAndNewsBean>?) {
                        if (beans != null && beans.isNotEmpty()) {
                            baseView.successHotArticles(beans)
                        }
                    }

                    override fun onError(msg: String?) = Unit
                })
    }

}
