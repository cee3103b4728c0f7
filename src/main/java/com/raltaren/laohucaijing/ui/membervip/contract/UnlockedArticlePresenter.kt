/*
 * Implements the unlocked-article Presenter. postArticleLists converts the parameter map with
 * MapConversionJsonUtils.getObjectNew and calls the paid-article endpoint. A successful list is
 * handed to the View together with the same map.
 */
package com.raltaren.laohucaijing.ui.membervip.contract

import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.membervip.bean.MemberCenterArticleBean
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class UnlockedArticlePresenter : BasePresenter<UnlockedArticleContract.View>(),
        UnlockedArticleContract.Presenter {

    override fun postArticleLists(postMap: HashMap<String, Any>) {
        // The subscription goes to addDisposable, and the observer is built on baseView.
        addDisposable(apiServer.postMemberCenterPaidArticleLists(
                MapConversionJsonUtils.getObjectNew(postMap)),
                object : BaseObserver<MutableList<MemberCenterArticleBean>>(baseView) {

                    override fun onSuccess(bean: MutableList<MemberCenterArticleBean>) {
                        // Passes back the caller's original postMap, not the converted form, so
                        // the view sees the parameters it sent.
                        baseView.dataArticleLists(bean,postMap)
                    }

                    override fun onError(msg: String?) {

                    }
                })
    }
}
