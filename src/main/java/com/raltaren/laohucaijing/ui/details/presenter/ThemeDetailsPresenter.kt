/*
 * Implements the theme details requests in the same pattern. Each method converts its map with
 * getObjectNew, hands it to an apiServer call and registers a BaseObserver through addDisposable.
 * Results go to the matching ThemeDetailsContract.View callback. Null or empty data is either
 * skipped or replaced by an empty list. Errors are ignored except where a default value is
 * reported.
 */
package com.raltaren.laohucaijing.ui.details.presenter

import com.base.commonlibrary.utils.LogUtil
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.details.contract.ThemeDetailsContract
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class ThemeDetailsPresenter : BasePresenter<ThemeDetailsContract.View>(), ThemeDetailsContract.Presenter {
    /**
     * A failure still calls successHotArticles with an empty list, so the view gets one callback
     * either way.
     */
    override fun getHotArticles(dataMap: Map<String?, Any?>) {
        addDisposable(apiServer.themeHotArticle(MapConversionJsonUtils.getObjectNew(dataMap)), object : BaseObserver<List<NewsletterAndNewsBean>>(baseView) {
            override fun onError(msg: String?) {
                (baseView as ThemeDetailsContract.View).successHotArticles(arrayListOf());
            }

            override fun onSuccess(beans: List<NewsletterAndNewsBean>) {
                (baseView as ThemeDetailsContract.View).successHotArticles(beans)
            }
        })
    }
    /**
     * Unlike hot articles, a null or empty list calls nothing, so the view is not told about an
     * empty result. Errors are ignored.
     */
    override fun getLatestArticles(dataMap: Map<String?, Any?>) {
        addDisposable(apiServer.articleInTheme(MapConversionJsonUtils.getObjectNew(dataMap)), object : BaseObserver<List<NewsletterAndNewsBean>?>(baseView) {
            override fun onSuccess(beans: List<NewsletterAndNewsBean>?) {
                if (beans!=null && beans.isNotEmpty()){
                    (baseView as ThemeDetailsContract.View).successLatestArticles(beans)
                }
            }

            override fun onError(msg: String?) {

            }
        })
    }
    /**
     * Only an AdBean whose status is 0 is passed on. Other statuses and errors are dropped.
     */
    override fun getShareCompleteddAd(data: Map<String?, Any?>) {
        addDisposable(
            apiServer.showAd(MapConversionJsonUtils.getObjectNew(data)),
            object : BaseObserver<AdBean>(baseView) {
                override fun onSuccess(bean: AdBean) {
                    if (bean.status == 0) {
                        baseView.successShareCompleteddAd(bean)
                    }
                }

                override fun onError(msg: String) {}
            })
    }

    /**
     * Logs the request parameters before sending. A null body is skipped and errors are ignored.
     */
    override fun getThemeDetails(data: Map<String?, Any?>) {
        LogUtil.e("ThemeDetails"+data.toString());
        addDisposable(apiServer.themeDetails(MapConversionJsonUtils.getObjectNew(data)), object : BaseObserver<ColumnBean?>(baseView) {
            override fun onSuccess(bean: ColumnBean?) {
                bean?.let { baseView.successThemeDetails(it) }
            }

            override fun onError(msg: String) {

            }
        })
    }

    /**
     * Errors report "0". Success sends the body's toString, so a null body arrives as "null".
     */
    override fun shareCodeStatistics(data: Map<String?, Any?>) {
        addDisposable(apiServer.postShareIntegralstatistics(MapConversionJsonUtils.getObjectNew(data)), object : BaseObserver<Any?>(baseView) {
            override fun onError(msg: String?) {
                baseView.successShareCodeStatistics("0");
            }

            override fun onSuccess(bean: Any?) {
                baseView.successShareCodeStatistics(bean.toString());
            }
        })
    }
    /**
     * Passes the server's Boolean straight to successThemeAttention. Errors are ignored.
     */
    override fun themeAttention(dataMap: Map<String?, Any?>) {
        addDisposable(apiServer.themeConcern(MapConversionJsonUtils.getObjectNew(dataMap)),
                object : BaseObserver<Boolean>(baseView) {
                    override fun onSuccess(isAttention: Boolean) {
                        baseView.successThemeAttention(isAttention);
                    }
                    override fun onError(msg: String?) {
                    }
                })
    }


}
