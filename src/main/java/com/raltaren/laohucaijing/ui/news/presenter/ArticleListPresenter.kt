/*
 * Runs three independent requests and forwards each result to its own view callback. For the
 * banner and research report requests, a failure is replaced with an empty list, so the view is
 * always called. The article list request echoes postData back with its result and does nothing on
 * error.
 */
package com.raltaren.laohucaijing.ui.news.presenter

import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.news.bean.XNewsBanner
import com.raltaren.laohucaijing.ui.news.contract.ArticleListContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class ArticleListPresenter : BasePresenter<ArticleListContract.View>(),
    ArticleListContract.Presenter {
    override fun getNewsBanner(data: Map<String, Any>) {
        // A failure still calls successNewsBanners, with an empty list, so the view handles both
        // outcomes in the same method.
        addDisposable(apiServer.getHotsPotBanner(MapConversionJsonUtils.getObjectNew(data)),
            object : BaseObserver<List<XNewsBanner>>(baseView) {
                override fun onSuccess(banners: List<XNewsBanner>) {
                    baseView.successNewsBanners(banners)
                }

                override fun onError(msg: String) {
                    baseView.successNewsBanners(ArrayList<XNewsBanner>())
                }
            })
    }

     override fun getResearchReportsLists(dataJson: Map<String, String>) {
        // This request builds its body with getObject from a String-valued map, while the other
        // requests here use getObjectNew.
        addDisposable(apiServer.getNewsletterList(MapConversionJsonUtils.getObject(dataJson)),
            object : BaseObserver<List<NewsletterAndNewsBean>>(baseView) {
                override fun onSuccess(itemBeans: List<NewsletterAndNewsBean>) {
                    baseView.getResearchReportListSuccess(itemBeans)
                }

                override fun onError(msg: String) {
                    baseView.getResearchReportListSuccess(ArrayList())
                }
            })
    }

    override fun postArticleList(postData: Map<String, Any>,isShowLoading:Boolean) {
        addDisposable(
            apiServer.postArticleList(MapConversionJsonUtils.getObjectNew(postData)),
            object : BaseObserver<List<NewsletterAndNewsBean>>(baseView) {
                override fun onSuccess(bean: List<NewsletterAndNewsBean>) {
                    // postData is returned with the list so the view can tell which request it
                    // answered.
                    baseView.dataArticleList(bean,postData)
                }

                override fun onError(msg: String?) {}

            })
    }
}
