/*
 * Loads the try-read article list by converting the map to a request body with getObjectNew. A
 * non-empty result goes to dataMemberTryReads. Unlike the version in MainMemberPresenter it has no
 * loadType and no no-data state, so an empty list or a failure makes no view call.
 */
package com.raltaren.laohucaijing.ui.membervip.presenter

import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.membervip.bean.MemberArticle
import com.raltaren.laohucaijing.ui.membervip.contract.MainMemberTryReadContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class MainMemberTryReadPresenter : BasePresenter<MainMemberTryReadContract.View>(), MainMemberTryReadContract.Presenter {
    override fun postMemberTryReadLists(postMap: HashMap<String, Any>) {
        addDisposable(apiServer.postMainMemberTryReadList(MapConversionJsonUtils.getObjectNew(postMap)), object : BaseObserver<List<MemberArticle>?>(baseView) {
            override fun onSuccess(beanLists: List<MemberArticle>?) {
                if (beanLists!!.isNotEmpty()) {
                    baseView.dataMemberTryReads(beanLists)
                }
            }

            override fun onError(msg: String?) {}
        })
    }
}
