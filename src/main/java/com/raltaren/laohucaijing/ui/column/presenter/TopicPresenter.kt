/*
 * Each method converts its parameter map with MapConversionJsonUtils.getObjectNew, calls
 * apiServer, registers the subscription with addDisposable, then reports to the bound view. The
 * follow path works like the category presenter's but also echoes a fromType tag. The
 * followed-topics path echoes the page index and the isType flag, so the view can match each reply
 * to its request.
 */
package com.raltaren.laohucaijing.ui.column.presenter

import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.column.bean.AttentionTopicBean
import com.raltaren.laohucaijing.ui.column.bean.TopicBean
import com.raltaren.laohucaijing.ui.column.contract.TopicContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

/**
 * 话题
 */
class TopicPresenter : BasePresenter<TopicContract.View>(), TopicContract.Presenter {

    /**
     * 关注
     */
    override fun postTopicConcernOrCancel(postData: Map<String, Any?>, position: Int,fromType:String) {
        addDisposable(
            apiServer.postTopicConcernOrCancel(MapConversionJsonUtils.getObjectNew(postData)),
            object : BaseObserver<String>(baseView) {
                override fun onSuccess(bean: String) {
                    if (bean=="200"){
                        // Only a "200" body is success, and postData must hold a String under
                        // "type".
                        baseView.successTopicConcernOrCancel(postData["type"] as String,position,fromType)
                    }else{
                        baseView.errorTopicConcernOrCance(position,fromType)
                    }
                }
                override fun onError(msg: String?) {
                    baseView.errorTopicConcernOrCance(position,fromType)
                    ToastUtils.showShort(msg)
                }
            })
    }

    /**
     * 我关注的话题
     */
    override fun postMeAttentionTopic(postData: Map<String, Any?>,isType:Boolean) {
        addDisposable(
            apiServer.postMeAttentionTopic(MapConversionJsonUtils.getObjectNew(postData)),
            object : BaseObserver<AttentionTopicBean>(baseView,false,true) {
                override fun onSuccess(bean: AttentionTopicBean) {
                    // postData must hold an Int under "pageIndex", or the cast throws; it reaches
                    // the view as the position argument.
                    baseView.dataMeAttentionTopic(bean,postData["pageIndex"] as Int,isType)
                }
                override fun onError(msg: String?) {
                    ToastUtils.showShort(msg)
                    // The error path passes the same page index, so the view learns which page
                    // failed to load.
                    baseView.noMeAttentionTopic(postData["pageIndex"] as Int,isType)
                }
            })
    }


    /**
     * 推荐话题
     */
    override fun postRecommend(postData: Map<String, Any?>) {
        addDisposable(
            apiServer.postRecommend(MapConversionJsonUtils.getObjectNew(postData)),
            object : BaseObserver<List<TopicBean>>(baseView,false,true) {
                override fun onSuccess(bean: List<TopicBean>) {
                    // An empty list is handled by type: an Int type of 1 only shows a "no more
                    // recommendations" toast and leaves the view untouched, while any other type,
                    // for example 0, gives the view an empty list.
                    if (bean.isNotEmpty()){
                        baseView.dataRecommend(bean)
                    }else{
                        if ((postData["type"] as Int)==1){
                            ToastUtils.showShort("已经没有更多推荐")
                        }else{
                            baseView.dataRecommend(arrayListOf())
                        }
                    }
                }
                // Unlike the follow paths, a failure here only shows a toast, and the view gets no
                // callback.
                override fun onError(msg: String?) {
                    ToastUtils.showShort(msg)
                }
            })
    }

}
