/*
 * Drives the followed-themes page. Each method sends one apiServer request, registers it through
 * addDisposable, and answers it in a BaseObserver bound to baseView. Loads chain on success: a
 * non-empty set of recommended themes triggers today's hot articles, and non-empty theme articles
 * trigger the bottom recommendations. A successful themeConcern reloads the recommended themes,
 * which chains again. MapConversionJsonUtils turns request maps into request bodies, with
 * getObjectNew for Any-valued maps and getObject for String maps.
 */
package com.raltaren.laohucaijing.ui.theme.presenter

import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.news.bean.NewsBean
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.ui.theme.contract.ThemeAttentionContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class ThemeAttentionPresenter : BasePresenter<ThemeAttentionContract.View>(),
        ThemeAttentionContract.Presenter {


    override fun getRecommendThemes() {
        val map: MutableMap<String, Any> = HashMap()
        // random false asks for the default recommended set, while getRecommendThemesChangeBatch
        // sends true instead.
        map["random"] = false
        addDisposable(apiServer.themePush(MapConversionJsonUtils.getObjectNew(map)), object : BaseObserver<List<ColumnBean>>(baseView) {

            override fun onSuccess(beans: List<ColumnBean>?) {
                if (beans != null && beans.isNotEmpty()) {
                    baseView.successRecommendThemes(beans);
                    // Hot articles load only after a non-empty recommendation result. A null or
                    // empty result shows the no-data state and skips them.
                    getTodayHotTexts();
                } else {
                    baseView.noRecommendThemes()
                }
            }

            override fun onError(msg: String?) {

            }

        })
    }

    override fun getRecommendThemesChangeBatch() {
        val map: MutableMap<String, Any> = HashMap()
        map["random"] = true
        addDisposable(apiServer.themePush(MapConversionJsonUtils.getObjectNew(map)), object : BaseObserver<List<ColumnBean>>(baseView) {

            override fun onSuccess(beans: List<ColumnBean>?) {
                // Unlike the first load, a new batch does not reload today's hot articles.
                if (beans != null && beans.isNotEmpty()) {
                    baseView.successRecommendThemes(beans)
                } else {
                    baseView.noRecommendThemes()
                }
            }

            override fun onError(msg: String?) {

            }

        })
    }

    override fun getThemeRecommendArticle(mapData: Map<String, String>) {
        addDisposable(apiServer.getThemeArticle(MapConversionJsonUtils.getObject(mapData)), object : BaseObserver<List<NewsBean>>(baseView) {

            override fun onSuccess(beans: List<NewsBean>?) {
                if (beans != null && beans.isNotEmpty()) {
                    baseView.successThemeRecommendArticles(beans)
                    // The bottom recommendations are requested only when the theme has articles.
                    // Otherwise only noThemeRecommendArticles runs.
                    getbottomThemeRecommend()
                } else {
                    baseView.noThemeRecommendArticles()
                }
            }

            override fun onError(msg: String?) {

            }

        })
    }

    override fun getTodayHotTexts() {
        addDisposable(apiServer.todayHotThemeArticle(), object : BaseObserver<List<NewsBean>>(baseView) {
            override fun onSuccess(newsBeans: List<NewsBean>?) {
                if (newsBeans != null && newsBeans.isNotEmpty()) {
                    baseView.successTodayHotTexts(newsBeans);
                }
            }

            override fun onError(msg: String) {}
        })
    }

    override fun getbottomThemeRecommend() {
        addDisposable(apiServer.bottomThemeRecommend(), object : BaseObserver<List<ColumnBean>>(baseView) {
            override fun onSuccess(beans: List<ColumnBean>) {
                // An empty bottom list switches the view to its no-data state.
                if (beans.isNotEmpty()) {
                    baseView.successBottomThemeRecommend(beans);
                } else {
                    baseView.noBottomThemeRecommend();
                }
            }

            override fun onError(msg: String?) {}

        });
    }

    override fun themeAttention(dataMap: Map<String, Any>, position: Int) {
        addDisposable(apiServer.themeConcern(MapConversionJsonUtils.getObjectNew(dataMap)), object : BaseObserver<Boolean>(baseView) {

            override fun onSuccess(beans: Boolean) {
                // A false result from the server gives no view callback, so the page updates only
                // when the follow request succeeds.
                if (beans) {
                    // The caller must put a Boolean under isConcern, because a missing key or a
                    // value of another type makes the cast throw. For example, a map with
                    // isConcern = true at position 3 reports (true, 3, true).
                    baseView.successThemeAttention(beans, position, dataMap["isConcern"] as Boolean);
                }
            }

            override fun onError(msg: String?) {

            }

        })
    }

    override fun themeConcern(mapData: Map<String, Any>) {
        // Uses the same endpoint as themeAttention, but a successful result refreshes the
        // recommended themes with random false. When that result is non-empty, it also reloads
        // today's hot articles.
        addDisposable(apiServer.themeConcern(MapConversionJsonUtils.getObjectNew(mapData)), object : BaseObserver<Boolean>(baseView) {

            override fun onSuccess(beans: Boolean?) {
                if (beans!!) {
                    getRecommendThemes();
                }
            }

            override fun onError(msg: String?) {

            }

        })
    }
}
