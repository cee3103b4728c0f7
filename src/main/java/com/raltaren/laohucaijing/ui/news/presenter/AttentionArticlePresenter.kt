/*
 * Forwards two article-list requests from the view to the API server and turns each response into
 * a view callback. Each request converts its parameter map with
 * MapConversionJsonUtils.getObjectNew and hands the call and a BaseObserver to addDisposable. The
 * observer reports back through baseView. An empty list and an error both end in the same "no
 * data" callback, so the view cannot tell them apart.
 */
package com.raltaren.laohucaijing.ui.news.presenter

import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.news.contract.AttentionArticleContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class AttentionArticlePresenter : BasePresenter<AttentionArticleContract.View>(), AttentionArticleContract.Presenter {

    /**
     * 获取主题文章推荐列表
     */
    override fun getColumnRecommendArticle(mapData: Map<String, Any>, isShowLoading: Boolean, isRefresh: Boolean) {
        // isShowLoading goes only to the observer. isRefresh is not part of the request and is
        // handed back only with a non-empty result.
        addDisposable(apiServer.getThemeArticle(MapConversionJsonUtils.getObjectNew(mapData)),
                object : BaseObserver<List<NewsletterAndNewsBean>>(baseView, isShowLoading) {
                    override fun onSuccess(beans: List<NewsletterAndNewsBean>) {
                        if (beans.isNotEmpty()) {
                            baseView.successThemeRecommendArticles(beans, isRefresh)
                        } else {
                            baseView.noThemeRecommendArticles()
                        }
                    }

                    override fun onError(msg: String?) {
                        baseView.noThemeRecommendArticles()
                    }
                })
    }

    /**
     * 获取深度热点文章列表推荐
     */
    override fun getDepthHotArticleLists(mapData: Map<String, Any>, isShowLoading: Boolean) {
        // Unlike the theme request, no refresh flag is taken or passed back, so
        // successDepthHotArticleLists receives the list alone.
        addDisposable(apiServer.getDepthHotArticleLists(MapConversionJsonUtils.getObjectNew(mapData)),
                object : BaseObserver<List<NewsletterAndNewsBean>>(baseView, isShowLoading) {
                    override fun onError(msg: String?) {
                        baseView.noDepthHotArticleLists()
                    }

                    override fun onSuccess(beans: List<NewsletterAndNewsBean>) {
                        if (beans.isNotEmpty()) {
                            baseView.successDepthHotArticleLists(beans)
                        } else {
                            baseView.noDepthHotArticleLists()
                        }
                    }
                })
    }
}
