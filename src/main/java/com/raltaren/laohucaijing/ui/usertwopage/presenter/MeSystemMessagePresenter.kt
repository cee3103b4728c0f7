/*
 * Fetches the system message list for the view. postSystemMessageList converts the mixed-type map
 * with getObjectNew and registers the call through addDisposable. The observer casts the untyped
 * result to a list of MeSystemMessageBean before passing it to dataSystemMessages. Error messages
 * are forwarded to showError.
 */
package com.raltaren.laohucaijing.ui.usertwopage.presenter

import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.usertwopage.bean.MeSystemMessageBean
import com.raltaren.laohucaijing.ui.usertwopage.contract.MeSystemMessageContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class MeSystemMessagePresenter : BasePresenter<MeSystemMessageContract.View>(), MeSystemMessageContract.Presenter {

    override fun postSystemMessageList(postData: HashMap<String, Any>, isShowLoading: Boolean) {
        addDisposable(apiServer.systemMessageList(
                MapConversionJsonUtils.getObjectNew(postData)),
                object : BaseObserver<Any>(baseView,isShowLoading,true) {
                    // The response arrives typed as Any, so this override casts it and delegates
                    // to the private typed overload below.
                    override fun onSuccess(o: Any) {
                        onSuccess(o as List<MeSystemMessageBean>)
                    }

                    private fun onSuccess(bean: List<MeSystemMessageBean>) {
                        // No empty check is made here, so an empty list reaches the view as is.
                        baseView.dataSystemMessages(bean)
                    }

                    override fun onError(msg: String?) {
                        baseView.showError(msg)
                    }
                })
    }
}
