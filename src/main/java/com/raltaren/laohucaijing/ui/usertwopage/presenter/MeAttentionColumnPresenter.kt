/*
 * Fetches the themes the user follows: postColumnList converts the post data with
 * MapConversionJsonUtils.getObjectNew, calls apiServer.getMyConcernTheme, tracks the subscription
 * with addDisposable and passes the single AttentionColumnBean result to the view's
 * dataColumnList.
 */
package com.raltaren.laohucaijing.ui.usertwopage.presenter

import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.theme.bean.AttentionColumnBean
import com.raltaren.laohucaijing.ui.usertwopage.contract.MeAttentionColumnContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class MeAttentionColumnPresenter : BasePresenter<MeAttentionColumnContract.View>(),MeAttentionColumnContract.Presenter {
    override fun postColumnList(postData: Map<String, Any>) {
        addDisposable(apiServer.getMyConcernTheme(MapConversionJsonUtils.getObjectNew(postData)),object : BaseObserver<AttentionColumnBean>(baseView,false,true){
            override fun onSuccess(bean: AttentionColumnBean) {
                // The bean is forwarded unchanged, without any empty check.
                baseView.dataColumnList(bean)
            }
            override fun onError(msg: String?) {
            }
        })
    }
}
