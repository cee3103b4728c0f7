/*
 * Sends the media detail screen's network requests and turns each response into a View callback.
 * Most methods convert their parameter map with MapConversionJsonUtils and hand the apiServer
 * request to addDisposable together with a BaseObserver. The observer's onSuccess or onError then
 * calls baseView. The presenter keeps no state of its own. Values the view needs afterwards, such
 * as the isConcern flag, the type string or a list position, are read back from the caller's map
 * or captured parameters, so callers must put those keys in the map.
 */
package com.raltaren.laohucaijing.ui.media.presenter

import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.column.bean.TopicBean
import com.raltaren.laohucaijing.ui.media.contract.MediaPlayerDetailsContract
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class MediaPlayerDetailsPresenter : BasePresenter<MediaPlayerDetailsContract.View>(),
    MediaPlayerDetailsContract.Presenter {

    override fun postMediaPlayerDetails(postMap: HashMap<String, Any>) {
    }

    /**
     * postMap must hold a Boolean under isConcern, because the cast in onSuccess throws otherwise.
     * A false response only shows a toast and gives the view no callback.
     */
    override fun postColumnConcernOrCancel(postMap: HashMap<String, Any>) {

        addDisposable(
            apiServer.themeConcern(MapConversionJsonUtils.getObjectNew(postMap)),
            object :
                BaseObserver<Boolean>(baseView) {
                override fun onSuccess(bean: Boolean) {
                    if (bean) {
                        // The flag reported to the view is the one the caller sent, not a value
                        // read from the response.
                        baseView.successTopicConcernOrCancel(postMap["isConcern"] as Boolean)
                    } else {
                        ToastUtils.showShort("发生异常")
                    }
                }

                override fun onError(msg: String?) {
                }

            })

    }

    override fun getArticleRecommendList(postMap:HashMap<String, Any>) {

        addDisposable(
            apiServer.getArticleRecommendLists(MapConversionJsonUtils.getObjectNew(postMap)),
            object : BaseObserver<List<NewsletterAndNewsBean>>(baseView) {
                override fun onSuccess(newsBeanList: List<NewsletterAndNewsBean>) {
                    // An empty list is treated like a failed request, so the view gets
                    // noArticleRecommendList in both cases.
                    if (newsBeanList.isNotEmpty()) {
                        baseView.successArticleRecommendList(newsBeanList)
                    } else {
                        baseView.noArticleRecommendList()
                    }
                }

                override fun onError(msg: String) {
                    baseView.noArticleRecommendList()
                }
            })

    }

    /**
     * This request body is built with getObject, the same converter shareCodeStatistics uses,
     * rather than getObjectNew.
     */
    override fun getNewsDetailsButtomAd(postMap: HashMap<String, String>) {

        addDisposable(
            apiServer.showAd(MapConversionJsonUtils.getObject(postMap)),
            object : BaseObserver<AdBean>(baseView) {
                override fun onSuccess(bean: AdBean) {
                    // Only status 0 counts as an ad to show. Any other status, or a request error,
                    // routes to noNewsDetailsButtomAd.
                    if (bean.status == 0) {
                        baseView.successNewsDetailsButtomAd(bean)
                    } else {
                        baseView.noNewsDetailsButtomAd()
                    }
                }

                override fun onError(msg: String) {
                    baseView.noNewsDetailsButtomAd()
                }
            })

    }

    override fun postColumnDetails(postData: Map<String, Any>) {

        addDisposable(
            apiServer.themeDetails(MapConversionJsonUtils.getObjectNew(postData)),
            object : BaseObserver<ColumnBean>(baseView) {
                override fun onSuccess(bean: ColumnBean) {
                    baseView.dataColumnDetails(bean)
                }

                override fun onError(msg: String) {
                }
            })

    }

    override fun postRecommendTopics(postData: HashMap<String, Any>) {
        addDisposable(
            apiServer.postRecommend(MapConversionJsonUtils.getObjectNew(postData)),
            object : BaseObserver<List<TopicBean>>(baseView, false, true) {
                override fun onSuccess(bean: List<TopicBean>) {
                    // An empty topic list goes to noRecommendTopics rather than to
                    // dataRecommendTopics with nothing in it.
                    if (bean.isNotEmpty()) {
                        baseView.dataRecommendTopics(bean)
                    } else {
                        baseView.noRecommendTopics()
                    }
                }

                override fun onError(msg: String?) {
                }
            })
    }

    override fun reportArticle(postMap: HashMap<String, Any>) {
        addDisposable(
            apiServer.reportArticle(MapConversionJsonUtils.getObjectNew(postMap)),
            object : BaseObserver<String>(baseView) {
                override fun onSuccess(bean: String) {
                    ToastUtils.showShort("举报成功")
                }

                override fun onError(msg: String) {
                }
            })

    }

    override fun shareCodeStatistics(dataMap: Map<String?, String?>?) {
        addDisposable(
            apiServer.postShareIntegralstatistics(MapConversionJsonUtils.getObject(dataMap)),
            object : BaseObserver<Any?>() {
                override fun onSuccess(bean: Any?) {
                    // A null response reaches the view as the string "null", since toString on a
                    // null Any? returns that text. An error sends "0" instead.
                    baseView.successShareCodeStatistics(bean.toString())
                    println("shareCodeStatistics = $bean")
                }

                override fun onError(msg: String) {
                    baseView.successShareCodeStatistics("0")
                    println("shareCodeStatistics = $msg")
                }

            })
    }

    /**
     * Success requires the response string to equal "200" exactly. Any other string, for example
     * "500", and any request error both call errorTopicListConcernOrCance with the same position.
     */
    override fun postColumnConcernOrCancel(postData: Map<String, Any>, position:Int) {

        addDisposable(
            apiServer.postTopicConcernOrCancel(MapConversionJsonUtils.getObjectNew(postData)),
            object : BaseObserver<String>(baseView) {
                override fun onSuccess(bean: String) {
                    if (bean == "200"){
                        // postData must hold a String under type, because the cast throws
                        // otherwise.
                        baseView.successTopicListConcernOrCancel(postData["type"] as String,position)
                    }else{
                        baseView.errorTopicListConcernOrCance(position)
                    }

                }

                override fun onError(msg: String?) {
                    baseView.errorTopicListConcernOrCance(position)
                }

            })
    }
}
