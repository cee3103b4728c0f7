/*
 * Turns each parameter map into a request body with MapConversionJsonUtils.getObjectNew, sends it
 * through apiServer and registers the subscription with addDisposable. The category list reply
 * goes straight to the bound view. A follow or unfollow reply becomes a success or error callback
 * carrying the caller's position.
 */
package com.raltaren.laohucaijing.ui.column.presenter

import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.column.bean.TopicBean
import com.raltaren.laohucaijing.ui.column.contract.TopicClassificationContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

/**
 * 话题分类
 */
class TopicClassificationPresenter : BasePresenter<TopicClassificationContract.View>(), TopicClassificationContract.Presenter {

    /**
     * 话题分类
     */
    override fun postTopicLists(postData: Map<String, Any?>) {
        addDisposable(
            apiServer.postTopicTypeToProduct(MapConversionJsonUtils.getObjectNew(postData)),
            object : BaseObserver<List<TopicBean>>(baseView,false,true) {
                override fun onSuccess(bean: List<TopicBean>) {
                    baseView.dataTopicLists(bean)
                }
                override fun onError(msg: String?) {
                    ToastUtils.showShort(msg)
                }
            })
    }

    /**
     * 关注或者取消关注
     */
    override fun postTopicConcernOrCancel(postData: Map<String, Any?>, position: Int) {
        addDisposable(
            apiServer.postTopicConcernOrCancel(MapConversionJsonUtils.getObjectNew(postData)),
            object : BaseObserver<String>(baseView) {
                override fun onSuccess(bean: String) {
                    // Only the literal string "200" counts as success; any other reply body is
                    // reported as a failure for that position.
                    if (bean=="200"){
                        // postData must hold a String under "type", or the cast throws; it is
                        // passed back as isConcern.
                        baseView.successTopicConcernOrCancel(postData["type"] as String,position)
                    }else{
                        baseView.errorTopicConcernOrCance(position)
                    }
                }
                override fun onError(msg: String?) {
                    // A failed request takes the same path as a non-200 reply, and also shows the
                    // error message as a toast.
                    baseView.errorTopicConcernOrCance(position)
                    ToastUtils.showShort(msg)
                }
            })
    }
}
