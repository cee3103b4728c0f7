/*
 * Handles the push message list and the report that a push arrived. postPushMessages sends the
 * converted postData to apiServer.pushMessageList and passes the MePushMessage bean to
 * dataPushMessages. pushMessageArrive first checks the login state, then calls
 * apiServer.pushMessageArrive and returns the integer result to successPushMessageArrive.
 */
package com.raltaren.laohucaijing.ui.usertwopage.presenter

import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.constans.UserConstans
import com.raltaren.laohucaijing.ui.column.bean.MePushMessage
import com.raltaren.laohucaijing.ui.usertwopage.contract.MePushMessageContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class MePushMessagePresenter:BasePresenter<MePushMessageContract.View>(),MePushMessageContract.Presenter {

    override fun postPushMessages(postData: Map<String, Any>, isShowLoading: Boolean) {
        addDisposable(apiServer.pushMessageList(MapConversionJsonUtils.getObjectNew(postData)), object : BaseObserver<MePushMessage>(baseView,isShowLoading,true){
            override fun onSuccess(bean: MePushMessage) {
                baseView.dataPushMessages(bean)
            }

            override fun onError(msg: String?) {
            }
        })
    }

    override fun pushMessageArrive(postData:Map<String,Any>)
    {
        // When UserConstans.isLogin() is false the method returns before any request, so a
        // logged-out user causes no call and no view callback.
        if (!UserConstans.isLogin()) return
        addDisposable(apiServer.pushMessageArrive(MapConversionJsonUtils.getObjectNew(postData)), object : BaseObserver<Int>(baseView){
            override fun onSuccess(bean: Int) {
                baseView.successPushMessageArrive(bean)
            }

            override fun onError(msg: String?) {
            }
        })
    }
}
