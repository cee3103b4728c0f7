/*
 * Implements the newsletter details requests. Each method converts its parameter map with
 * MapConversionJsonUtils, passes the result to an apiServer call and registers an observer through
 * addDisposable. The observers turn responses into View callbacks, filtering by a status field, a
 * code string, a Boolean or an empty list before reporting. Error paths vary: some are empty, one
 * shows the error, and others report a fallback callback.
 */
package com.raltaren.laohucaijing.ui.details.presenter

import android.util.Log
import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.column.bean.TopicBean
import com.raltaren.laohucaijing.ui.details.contract.NewsletterDetailsContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class NewsletterDetailsPresenter : BasePresenter<NewsletterDetailsContract.View>(), NewsletterDetailsContract.Presenter {
    /**
     * Reports cacheCollectedSuccess only when the server returns true. False shows a retry toast,
     * and errors are ignored.
     */
    override fun cacheCollectedFlushNew(data: Map<String?, String?>) {
        addDisposable(apiServer.cacheCollectedFlushNew(MapConversionJsonUtils.getObject(data)), object : BaseObserver<Boolean?>(baseView) {
            override fun onSuccess(bean: Boolean?) {
                if(bean!!) {
                    baseView.cacheCollectedSuccess()
                }else{
                    ToastUtils.showShort("请重试");
                }
            }

            override fun onError(msg: String) {

            }
        })
    }


    /**
     * Same flow as the offline variant, but a true result reports collectedSuccess.
     */
    override fun collectedFlushNew(data: Map<String?, String?>) {
        addDisposable(apiServer.collectedFlushNew(MapConversionJsonUtils.getObject(data)), object : BaseObserver<Boolean?>(baseView) {
            override fun onSuccess(bean: Boolean?) {
                if(bean!!) {
                    baseView.collectedSuccess()
                }else{
                    ToastUtils.showShort("请重试");
                }
            }

            override fun onError(msg: String) {

            }
        })
    }

    /**
     * Unlike the other requests, the map keys are non-null here. isShowLoading is handed to the
     * BaseObserver as its second argument, and errors go to showError.
     */
    override fun getNewsletterDetail(data: Map<String, Any?>, isShowLoading:Boolean) {
        addDisposable(apiServer.getNewsletterDetail(MapConversionJsonUtils.getObjectNew(data)), object : BaseObserver<NewsletterAndNewsBean>(baseView,isShowLoading) {

            override fun onError(msg: String?) {
               baseView.showError(msg);
            }

            override fun onSuccess(bean: NewsletterAndNewsBean) {
                baseView.successNewsletterDetail(bean);
            }
        })
    }


    /**
     * A null list, an empty list and any error all end in noData. The view therefore gets exactly
     * one of the two callbacks per response.
     */
    override fun getRecommendedArticles(map: Map<String?, String?>) {
        addDisposable(apiServer.getArticleRecommendLists(MapConversionJsonUtils.getObject(map)), object : BaseObserver<List<NewsletterAndNewsBean>?>(baseView) {
            override fun onError(msg: String) {
                (baseView as NewsletterDetailsContract.View).noData();
            }

            override fun onSuccess(newsBeanList: List<NewsletterAndNewsBean>?) {
                if (null != newsBeanList && newsBeanList.isNotEmpty()) {
                    (baseView as NewsletterDetailsContract.View).successRecommendedArticles(newsBeanList);
                } else {
                    (baseView as NewsletterDetailsContract.View).noData();
                }
            }
        })
    }

    /**
     * Only an AdBean whose status is 0 reaches the view. Any other status and any error are
     * dropped silently.
     */
    override fun getShareCompleteddAd(data: Map<String?, String?>) {
        addDisposable(
            apiServer.showAd(MapConversionJsonUtils.getObject(data)),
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
     * The server answers with a code string, and anything but "200" is handled the same as an
     * error. On success the view gets postData's type entry, so a request sent with type "1" hands
     * "1" back. The cast requires that entry to be a non-null String.
     */
    override fun postTopicConcernOrCancel(postData: Map<String?, Any?>) {
        addDisposable(
                apiServer.postTopicConcernOrCancel(MapConversionJsonUtils.getObjectNew(postData)), object : BaseObserver<String>(baseView) {
            override fun onError(msg: String?) {
                (baseView as NewsletterDetailsContract.View).errorTopicConcernOrCance()
            }

            override fun onSuccess(bean: String) {
                if(bean!="200"){
                    (baseView as NewsletterDetailsContract.View).errorTopicConcernOrCance();
                }else{
                    (baseView as NewsletterDetailsContract.View).successTopicConcernOrCancel(postData["type"] as String);
                }
            }
        })
    }
    /**
     * Uses the three-argument observer constructor with false, false, unlike the other requests
     * here. Errors are ignored.
     */
    override fun postTopicDetails(postData: Map<String?, Any?>) {
        addDisposable(apiServer.postTopicDetail(MapConversionJsonUtils.getObjectNew(postData)),
                object : BaseObserver<TopicBean>(baseView,false,false) {
                    override fun onSuccess(bean: TopicBean) {
                       baseView.dataTopicDetails(bean);
                    }

                    override fun onError(msg: String?) {
                    }
                })
    }


    /**
     * This observer is built without baseView, unlike the others in this class.
     */
    override fun shareCodeStatistics(dataMap: Map<String?, String?>) {
        addDisposable(
            apiServer.postShareIntegralstatistics(MapConversionJsonUtils.getObject(dataMap)),
            object : BaseObserver<String>() {
                // Reports "0" so the view still gets a result after a failure.
                override fun onError(msg: String) {
                    Log.d("shareCodeStatistics","error = "+msg);
                    baseView.successShareCodeStatistics("0");
                }

                // The response passes through toString, so a null body arrives as "null".
                override fun onSuccess(bean: String?) {
                    Log.d("shareCodeStatistics",bean.toString());
                    baseView.successShareCodeStatistics(bean.toString());
                }
            })
    }
}
