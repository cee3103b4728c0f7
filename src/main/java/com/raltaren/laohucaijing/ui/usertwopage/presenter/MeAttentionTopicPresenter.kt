/*
 * Loads the topics the user follows: postTopicList converts postData with
 * MapConversionJsonUtils.getObjectNew, calls apiServer.postMeAttentionTopic, registers the
 * subscription through addDisposable and delivers the AttentionTopicBean to dataTopicList, while
 * errors surface only as a short toast of the message.
 */
package com.raltaren.laohucaijing.ui.usertwopage.presenter

import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.column.bean.AttentionTopicBean
import com.raltaren.laohucaijing.ui.usertwopage.contract.MeAttentionTopicContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class MeAttentionTopicPresenter : BasePresenter<MeAttentionTopicContract.View>(),MeAttentionTopicContract.Presenter {

    override fun postTopicList(postData: Map<String, Any>)
    {
        addDisposable(apiServer.postMeAttentionTopic(MapConversionJsonUtils.getObjectNew(postData)),object : BaseObserver<AttentionTopicBean>(baseView,false,true){
            override fun onSuccess(bean: AttentionTopicBean) {
                baseView.dataTopicList(bean)
            }
            // On failure the view gets no callback here; the toast is the only report.
            override fun onError(msg: String?) {
                ToastUtils.showShort(msg)
            }
        })
    }
}
