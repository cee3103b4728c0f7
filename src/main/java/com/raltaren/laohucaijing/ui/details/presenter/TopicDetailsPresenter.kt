/*
 * Sends the three topic-detail requests through apiServer, turning each map into a request body
 * with MapConversionJsonUtils.getObjectNew. Each call and its observer go to addDisposable.
 * Results go to baseView through the contract's view methods, and failures show a short toast.
 */
package com.raltaren.laohucaijing.ui.details.presenter

import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.column.bean.TopicBean
import com.raltaren.laohucaijing.ui.details.contract.TopicDetailsContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class TopicDetailsPresenter : BasePresenter<TopicDetailsContract.View>(),TopicDetailsContract.Presenter {

    override fun postTopicConcernOrCancel(postData: Map<String, Any>) {
        addDisposable(apiServer.postTopicConcernOrCancel(MapConversionJsonUtils.getObjectNew(postData)), object :BaseObserver<String>(baseView){
            override fun onSuccess(bean: String) {
                // Only a reply string equal to "200" counts as success. Any other reply calls the
                // view's error method instead.
                if(bean=="200"){
                    // The map must hold a String under "type", or this cast throws.
                    baseView.successTopicConcernOrCancel(postData["type"] as String)
                }else{
                    baseView.errorTopicConcernOrCance()
                }
            }

            // A failed request here calls the view's error method and also shows a toast. The
            // other two requests only show a toast.
            override fun onError(msg: String?) {
                baseView.errorTopicConcernOrCance()
                ToastUtils.showShort(msg)
            }

        })
    }

    override fun postTopicDetails(postData: Map<String, Any>) {
        addDisposable(apiServer.postTopicDetail(MapConversionJsonUtils.getObjectNew(postData)), object :BaseObserver<TopicBean>(baseView,false,false){
            override fun onSuccess(bean: TopicBean) {
                baseView.dataTopicDetails(bean)
            }

            // The view gets no callback on failure, so it keeps whatever it showed before.
            override fun onError(msg: String?) {
                ToastUtils.showShort(msg)
            }

        })
    }

    override fun postDetailsNewsList(postData: Map<String, Any>) {
        addDisposable(apiServer.postTopicArticleList(MapConversionJsonUtils.getObjectNew(postData)), object :BaseObserver<MutableList<NewsletterAndNewsBean>>(baseView,false,true){
            override fun onSuccess(bean: MutableList<NewsletterAndNewsBean>) {
                baseView.dataDetailsNewsList(bean)
            }

            override fun onError(msg: String?) {
                ToastUtils.showShort(msg)
            }

        })
    }
}
