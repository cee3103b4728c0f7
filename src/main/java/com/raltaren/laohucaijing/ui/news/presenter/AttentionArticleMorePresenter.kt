/*
 * Loads article lists from three endpoints, and every result reaches the view through the same
 * pair of callbacks: successArticles for a non-empty list and noArticles otherwise. The column hot
 * news request builds its observer without isShowLoading and ignores errors, while the recommend
 * and depth-hot requests pass isShowLoading to the observer and call noArticles on failure.
 * Because the view gets no source marker, it cannot tell which endpoint produced a list.
 */
package com.raltaren.laohucaijing.ui.news.presenter

import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.news.contract.AttentionArticleMoreContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class AttentionArticleMorePresenter : BasePresenter<AttentionArticleMoreContract.View>(),
    AttentionArticleMoreContract.Presenter {
    override fun getColumnHotNewsLists(mapData: Map<String, Any>, isShowLoading: Boolean) {
        addDisposable(apiServer.getMainColumnHotNewsLists(MapConversionJsonUtils.getObjectNew(mapData)),
            object : BaseObserver<List<NewsletterAndNewsBean>>(baseView) {
                // The parameter is nullable here, so a null body and an empty list both lead to
                // noArticles.
                override fun onSuccess(beans: List<NewsletterAndNewsBean>?) {
                    if (beans!=null &&beans.isNotEmpty()) baseView.successArticles(beans)
                    else baseView.noArticles()
                }

                // An error calls neither callback, so the view keeps whatever it showed before.
                override fun onError(msg: String?) {
                }
            })
    }

    override fun getColumnRecommendArticle(mapData: Map<String, Any>, isShowLoading: Boolean) {
        addDisposable(apiServer.getThemeArticle(MapConversionJsonUtils.getObjectNew(mapData)),
            object : BaseObserver<List<NewsletterAndNewsBean>>(baseView, isShowLoading) {
                // As with the hot news request, a null or empty list leads to noArticles.
                override fun onSuccess(beans: List<NewsletterAndNewsBean>?) {
                    if (beans!=null &&beans.isNotEmpty()) baseView.successArticles(beans)
                    else baseView.noArticles()
                }

                override fun onError(msg: String?) {
                    baseView.noArticles()
                }
            })
    }

    override fun getDepthHotArticleLists(mapData: Map<String, Any>, isShowLoading: Boolean) {
        addDisposable(apiServer.getDepthHotArticleLists(MapConversionJsonUtils.getObjectNew(mapData)),
            object : BaseObserver<List<NewsletterAndNewsBean>>(baseView, isShowLoading) {
            // The list is non-null in this override, so only emptiness is checked.
            override fun onSuccess(beans: List<NewsletterAndNewsBean>) {
               if (beans.isNotEmpty())
                   baseView.successArticles(beans)
                else baseView.noArticles()
            }

            override fun onError(msg: String?) {
                baseView.noArticles()
            }

        })
    }
}
